package app.device

/**
 * Looks up the [CoreService] in the Koin root scope when invoked.
 */
internal class CoreServiceLookup : () -> Any? {
    /**
     * Resolved again on each call, so the lookup only runs when invoked.
     */
    override fun invoke(): Any? = DefaultScopeHolder.koin.scopeRegistry.rootScope.get<CoreService>()
}
