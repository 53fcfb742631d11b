/*
 * Builds a MaintenanceModeManager from two inputs: the API returned by the maintenance-API factory
 * and a CoroutineScope from the app-scope factory.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.request.MaintenanceModeApi

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import kotlinx.coroutines.CoroutineScope

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideMobileMaintenanceManagerFactory(
    module: BackendModule,
    val maintenanceModeApiProvider: BackendModule_ProvideMaintenanceModeApiFactory,
    val appScopeProvider: BackendModule_ProvideAppScopeFactory
) : Factory<MaintenanceModeManager> {
    override fun get(): MaintenanceModeManager {
        val api: MaintenanceModeApi = maintenanceModeApiProvider.get()
        val appScope: CoroutineScope = appScopeProvider.get()
        // Both inputs come from concrete factory types rather than Provider fields. Because of
        // this, the API has already passed that factory's null check before it reaches the
        // manager.
        return MaintenanceModeManager(api, appScope)
    }
}
