/*
 * Builds an AnalyticsHelper from Salesforce, ConsentManager, the app coroutine scope and the
 * Application. They are resolved in that order, matching the argument order of provideAnalHelper
 * in BackendModule, and each get() constructs a new helper.
 */
package com.fenbenix.chevron.dagger

import android.app.Application

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.utils.Salesforce

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideAnalHelperFactory(
  module: BackendModule,
  @JvmField val salesforceProvider: Provider<Salesforce>,
  @JvmField val consentManagerProvider: Provider<ConsentManager>,
  @JvmField val appScopeProvider: BackendModule_ProvideAppScopeFactory,
  @JvmField val applicationProvider: InstanceFactory<Application>
) : Factory<AnalyticsHelper> {
  override fun get(): AnalyticsHelper {
    val salesforce = salesforceProvider.get()
    val consentManager = consentManagerProvider.get()
    // The scope factory casts the Application, so a type other than BaseChevronApplication fails
    // here, before the helper is built.
    val appScope = appScopeProvider.get()
    val app = applicationProvider.instance
    return AnalyticsHelper(salesforce, consentManager, appScope, app)
  }
}
