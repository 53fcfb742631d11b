/*
 * Creates a SmartLinkProcessor from LocalUserHelper and AnalyticsHelper, resolved in that order on
 * each get(). This factory takes no Context or Application of its own.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.utils.SmartLinkProcessor
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideSmartLinkProcessorFactory(
  module: AppModule,
  @JvmField val userHelperProvider: Provider<LocalUserHelper>,
  @JvmField val analyticsHelperProvider: Provider<AnalyticsHelper>
) : Factory<SmartLinkProcessor> {
  override fun get(): SmartLinkProcessor {
    // Both helpers are @Singleton in BackendModule, so repeated get() calls wrap new processors
    // around the same helper instances.
    val userHelper = userHelperProvider.get()
    val analyticsHelper = analyticsHelperProvider.get()
    return SmartLinkProcessor(userHelper, analyticsHelper)
  }
}
