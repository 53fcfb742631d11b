/*
 * Acts as a Koin factory function: when Koin invokes it with a scope, it resolves each constructor
 * argument from that scope.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a [NetworkClient] from its seven dependencies in the scope.
 */
internal object ComponentModuleLambda : (Scope, ParametersHolder) -> NetworkClient {
    /**
     * The parameters holder is unused; every dependency is resolved by type from the scope, so a
     * missing definition makes Koin's get fail.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = NetworkClient(
        cryptoKeyStore = scope.get<CryptoKeyStore>(),
        datumFetcher = scope.get<DatumFetcher>(),
        eventUploader = scope.get<EventUploader>(),
        dataCollector = scope.get<DataCollector>(),
        settingsStore = scope.get<SettingsStore>(),
        deviceInfoProvider = scope.get<DeviceInfoProvider>(),
        configStore = scope.get<ConfigStore>(),
    )
}
