/*
 * Exposes the MaintenanceModeApi held by the Backend as its own injectable type, so consumers can
 * take the API without depending on the whole Backend.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.data.api.request.MaintenanceModeApi

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideMaintenanceModeApiFactory(
    module: BackendModule,
    val backendProvider: Provider<Backend>
) : Factory<MaintenanceModeApi> {
    override fun get(): MaintenanceModeApi {
        val backend: Backend = backendProvider.get()
        val maintenanceModeApi: MaintenanceModeApi = backend.maintenanceModeApi
        // Throws a NullPointerException if the Backend's property is null, so the failure shows up
        // during injection instead of at first use.
        Preconditions.checkNotNullFromProvides(maintenanceModeApi)
        return maintenanceModeApi
    }
}
