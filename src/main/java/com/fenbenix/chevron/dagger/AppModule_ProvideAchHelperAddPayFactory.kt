/*
 * Supplies an AchHelper by resolving the application Context, the LocalUserHelper and the Backend
 * in that order, then handing only Backend's payMethodsApi to the constructor; each get() call
 * constructs a new helper around them.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.utils.AchHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideAchHelperAddPayFactory(
  module: AppModule,
  @JvmField val contextProvider: BackendModule_ProvideContextFactory,
  @JvmField val localUserHelperProvider: Provider<LocalUserHelper>,
  @JvmField val backendProvider: Provider<Backend>
) : Factory<AchHelper> {
  override fun get(): AchHelper {
    val context = contextProvider.get()
    val localUserHelper = localUserHelperProvider.get()
    val backend = backendProvider.get()
    // Backend itself is not kept, so the helper reaches the backend only through payMethodsApi.
    return AchHelper(context, localUserHelper, backend.payMethodsApi)
  }
}
