/*
 * Creates SfmcSupportChat from the application Context, RemoteConfig, LocalUserHelper and
 * ConsentManager, resolved in that order on each get(). In BackendModule, the LocalUserHelper
 * singleton takes Salesforce and AnalyticsHelper, so the first request for it builds those two
 * first.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.service.SfmcSupportChat
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideSfmcSupportChatFactory(
  module: AppModule,
  @JvmField val contextProvider: BackendModule_ProvideContextFactory,
  @JvmField val remoteConfigProvider: Provider<RemoteConfig>,
  @JvmField val localUserHelperProvider: Provider<LocalUserHelper>,
  @JvmField val consentManagerProvider: Provider<ConsentManager>
) : Factory<SfmcSupportChat> {
  override fun get(): SfmcSupportChat {
    // This Context is the Application itself, because provideContext binds it that way.
    val context = contextProvider.get()
    val remoteConfig = remoteConfigProvider.get()
    val localUserHelper = localUserHelperProvider.get()
    val consentManager = consentManagerProvider.get()
    return SfmcSupportChat(context, remoteConfig, localUserHelper, consentManager)
  }
}
