/*
 * Builds the Salesforce helper for Dagger from five dependencies. The coroutine scope and Context
 * come from two concrete BackendModule factories, and the other three come from star-typed
 * providers. get reads all five, casts each to its expected type and passes them to the Salesforce
 * constructor in a fixed order, making a new instance on every call.
 */
package com.fenbenix.chevron.dagger

import android.content.Context

import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.utils.NotificationsHelper
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import kotlinx.coroutines.CoroutineScope

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class BackendModule_ProvideSFMCHelperFactory(
  module: BackendModule,
  appScopeProvider: BackendModule_ProvideAppScopeFactory,
  contextProvider: BackendModule_ProvideContextFactory,
  notificationsHelperProvider: Provider<*>,
  consentManagerProvider: Provider<*>,
  preferencesHelperProvider: Provider<*>
) : Factory<Salesforce> {  val appScopeProvider: BackendModule_ProvideAppScopeFactory

  val contextProvider: BackendModule_ProvideContextFactory

  val notificationsHelperProvider: Provider<*>

  val consentManagerProvider: Provider<*>

  val preferencesHelperProvider: Provider<*>

  override fun get(): Salesforce {
    val appScope = appScopeProvider.get() as CoroutineScope
    val context = contextProvider.get() as Context
    // These three providers carry no type argument, so NotificationsHelper, ConsentManager and
    // PreferencesHelper are checked only at run time, by these casts.
    val notifications = notificationsHelperProvider.get() as NotificationsHelper
    val consentManager = consentManagerProvider.get() as ConsentManager
    val preferencesHelper = preferencesHelperProvider.get() as PreferencesHelper
    return Salesforce(appScope, context, notifications, consentManager, preferencesHelper)
  }

  init {
    this.appScopeProvider = appScopeProvider
    this.contextProvider = contextProvider
    this.notificationsHelperProvider = notificationsHelperProvider
    this.consentManagerProvider = consentManagerProvider
    this.preferencesHelperProvider = preferencesHelperProvider
  }
}
