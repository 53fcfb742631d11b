package app.device

// Looks up the enforcer in the root scope of the SDK's Koin container.
@Suppress("RedundantVisibilityModifier")
internal class InstanceProviderLambda : Function0<WhiteboxPolicyEnforcer> {
    override fun invoke(): WhiteboxPolicyEnforcer {
        // Unqualified lookup without parameters; Koin throws when no definition exists.
        return DefaultScopeHolder.getKoin().scopeRegistry.rootScope.get(WhiteboxPolicyEnforcer::class, null, null);
    }
}
