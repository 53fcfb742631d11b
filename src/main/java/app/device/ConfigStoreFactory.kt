/*
 * Serves as a Koin definition that builds a ConfigStore around the ConfigSource resolved from the
 * given scope.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigStoreFactory : (Scope, ParametersHolder) -> ConfigStore {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConfigStore {
        return ConfigStore(p1.get<ConfigSource>())
    }
}
