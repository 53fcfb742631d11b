/*
 * Creates a NetworkClientProvider from the module's Context, the HeaderController and the
 * PreferencesHelper. Each is resolved at call time and passed straight to the constructor.
 */
package com.fenbenix.chevron.dagger

import android.content.Context

import com.fenbenix.chevron.data.HeaderController
import com.fenbenix.chevron.data.api.NetworkClientProvider
import com.fenbenix.chevron.utils.PreferencesHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideNetworkClientProviderFactory(
    module: BackendModule,
    val contextProvider: BackendModule_ProvideContextFactory,
    val headerControllerProvider: Provider<HeaderController>,
    val preferencesHelperProvider: Provider<PreferencesHelper>
) : Factory<NetworkClientProvider> {
    override fun get(): NetworkClientProvider {
        val context: Context = contextProvider.get()
        val headerController: HeaderController = headerControllerProvider.get()
        val preferencesHelper: PreferencesHelper = preferencesHelperProvider.get()
        // A new NetworkClientProvider is constructed per call. No argument is transformed on the
        // way, unlike the Backend-based factories, which unwrap a property first.
        return NetworkClientProvider(context, headerController, preferencesHelper)
    }
}
