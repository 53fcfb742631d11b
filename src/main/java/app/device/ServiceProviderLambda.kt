package app.device

/**
 * Looks up the [ConfigService] in the Koin root scope when invoked.
 */
internal class ServiceProviderLambda : () -> Any? {
    /**
     * Resolved again on each call, so the lookup only runs when invoked.
     */
    override fun invoke(): Any? = DefaultScopeHolder.koin.scopeRegistry.rootScope.get<ConfigService>()
}
