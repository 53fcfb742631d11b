/*
 * Provides the AchHelper for the BasePay binding. It is built the same way as the AddPay one:
 * Context, LocalUserHelper and Backend are resolved in turn, and each get() constructs a new
 * AchHelper around them.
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
class AppModule_ProvideAchHelperBasePayFactory(
  module: AppModule,
  @JvmField val contextProvider: BackendModule_ProvideContextFactory,
  @JvmField val localUserHelperProvider: Provider<LocalUserHelper>,
  @JvmField val backendProvider: Provider<Backend>
) : Factory<AchHelper> {
  override fun get(): AchHelper {
    val context = contextProvider.get()
    val localUserHelper = localUserHelperProvider.get()
    // Resolving Backend can build its singleton chain on first use, including LocalUserHelper,
    // because provideBackend takes LocalUserHelper as a dependency.
    val backend = backendProvider.get()
    return AchHelper(context, localUserHelper, backend.payMethodsApi)
  }
}
