/*
 * Assembles AltriaInteractions from the application coroutine scope, PreferencesHelper, RewardsApi
 * and RemoteConfig, resolved in that order on every get(). The scope comes from casting the
 * Application to BaseChevronApplication. RewardsApi is read off the singleton Backend, so
 * requesting this object also builds Backend the first time.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.utils.AltriaInteractions
import com.fenbenix.chevron.utils.PreferencesHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideAltriaInteractionsFactory(
  module: AppModule,
  @JvmField val appScopeProvider: BackendModule_ProvideAppScopeFactory,
  @JvmField val preferencesHelperProvider: Provider<PreferencesHelper>,
  @JvmField val rewardsApiProvider: BackendModule_ProvideRewardsApiFactory,
  @JvmField val remoteConfigProvider: Provider<RemoteConfig>
) : Factory<AltriaInteractions> {
  override fun get(): AltriaInteractions {
    val scope = appScopeProvider.get()
    val prefs = preferencesHelperProvider.get()
    val rewardsApi = rewardsApiProvider.get()
    val remoteConfig = remoteConfigProvider.get()
    return AltriaInteractions(scope, prefs, rewardsApi, remoteConfig)
  }
}
