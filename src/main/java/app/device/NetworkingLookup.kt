package app.device

import com.belnevio.MMENetworking

/** Resolves [MMENetworking] from the root scope of the dependency container. */
internal class NetworkingLookup : () -> MMENetworking? {
    /**
     * Throws when no MMENetworking is registered instead of returning null.
     */
    override fun invoke(): MMENetworking =
        DefaultScopeHolder.instance.koin.scopeRegistry.rootScope.get(MMENetworking::class, null, null)
}
