/*
 * Creates a LocationHelper from three inputs: the Context given by the module's context factory,
 * the top-level locationHelperConfig, and the location settings stored in PreferencesHelper.
 */
package com.fenbenix.chevron.dagger

import android.content.Context

import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.core.utils.LocationHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideLocationHelperFactory(
    module: BackendModule,
    val contextProvider: BackendModule_ProvideContextFactory,
    val preferencesHelperProvider: Provider<PreferencesHelper>
) : Factory<LocationHelper> {
    override fun get(): LocationHelper {
        val context: Context = contextProvider.get()
        // getLocationSettings is called on every get, so each new LocationHelper starts from the
        // settings saved at that moment, not from those present when the factory was built.
        val preferencesHelper: PreferencesHelper = preferencesHelperProvider.get()
        // Top-level value declared in BackendModule.kt
        return LocationHelper(context, locationHelperConfig, preferencesHelper.getLocationSettings())
    }
}
