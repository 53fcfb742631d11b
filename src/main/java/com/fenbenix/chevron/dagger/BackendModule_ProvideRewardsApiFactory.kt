/*
 * Exposes the RewardsApi held by the Backend as its own injectable type. Each get fetches the
 * Backend and reads its rewardsApi property.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.data.api.request.RewardsApi

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideRewardsApiFactory(
    module: BackendModule,
    val backendProvider: Provider<Backend>
) : Factory<RewardsApi> {
    override fun get(): RewardsApi {
        val backend: Backend = backendProvider.get()
        val rewardsApi: RewardsApi = backend.rewardsApi
        // A null rewardsApi fails here with a NullPointerException instead of reaching consumers.
        Preconditions.checkNotNullFromProvides(rewardsApi)
        return rewardsApi
    }
}
