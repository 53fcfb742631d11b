/*
 * Resolves ConfigService from the Koin root scope without a qualifier or parameters.
 */
package app.device

class ServiceLookup : () -> ConfigService {
    override fun invoke(): ConfigService {
        return DefaultScopeHolder.koinApp.scopeRegistry.rootScope.get(ConfigService::class, null, null)
    }
}
