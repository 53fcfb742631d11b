/*
 * Builds an InAuthHelper by pulling each of its five dependencies from the providers held as
 * fields and passing them to the constructor. Only the Backend's inAuthApi property reaches the
 * helper. The Backend itself is used just to read that property. The Application comes from an
 * InstanceFactory, which hands back the single instance it wraps.
 */
package com.fenbenix.chevron.dagger

import android.app.Application

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideInAuthHelperFactory(
    module: BackendModule,
    val backendProvider: Provider<Backend>,
    val localUserHelperProvider: Provider<LocalUserHelper>,
    val analyticsHelperProvider: Provider<AnalyticsHelper>,
    val preferencesHelperProvider: Provider<PreferencesHelper>,
    val applicationProvider: InstanceFactory<Application>
) : Factory<InAuthHelper> {
    override fun get(): InAuthHelper {
        // Every provider is resolved before the constructor runs, so a provider that throws stops
        // the call before any helper exists.
        val backend: Backend = backendProvider.get()
        val localUserHelper: LocalUserHelper = localUserHelperProvider.get()
        val analyticsHelper: AnalyticsHelper = analyticsHelperProvider.get()
        val preferencesHelper: PreferencesHelper = preferencesHelperProvider.get()
        val application: Application = applicationProvider.get()
        // A new InAuthHelper is constructed on every get call, so two calls return two separate
        // objects.
        return InAuthHelper(backend.inAuthApi, localUserHelper, analyticsHelper, preferencesHelper, application)
    }
}
