package app.device

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that takes the [Json] instance from the [SettingsStore] in the scope.
 */
internal object JsonProviderLambda : (Scope, ParametersHolder) -> Json {
    override fun invoke(scope: Scope, params: ParametersHolder): Json {
        // Resolving fails if no SettingsStore is declared; the parameters are ignored.
        val settingsStore: SettingsStore = scope.get()
        return settingsStore.json()
    }
}
