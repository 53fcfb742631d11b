/*
 * Constructs a ConsentManager from the app coroutine scope, the application Context,
 * PreferencesHelper and WearHelper. They are resolved in that order on each get() and passed to
 * the constructor in the same order.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.WearHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideConsentManagerFactory(
  module: AppModule,
  @JvmField val appScopeProvider: BackendModule_ProvideAppScopeFactory,
  @JvmField val contextProvider: BackendModule_ProvideContextFactory,
  @JvmField val preferencesHelperProvider: Provider<PreferencesHelper>,
  @JvmField val wearHelperProvider: Provider<WearHelper>
) : Factory<ConsentManager> {
  override fun get(): ConsentManager {
    // appScope comes from casting the Application to BaseChevronApplication, so this fails with a
    // ClassCastException if any other Application type is bound.
    val appScope = appScopeProvider.get()
    val context = contextProvider.get()
    val prefs = preferencesHelperProvider.get()
    val wearHelper = wearHelperProvider.get()
    return ConsentManager(appScope, context, prefs, wearHelper)
  }
}
