/*
 * Supplies the application-wide CoroutineScope by reading appScope from the bound Application on
 * every get(), and rejects null before returning it.
 */
package com.fenbenix.chevron.dagger

import android.app.Application

import com.fenbenix.chevron.BaseChevronApplication

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import kotlinx.coroutines.CoroutineScope

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideAppScopeFactory(
  module: BackendModule,
  @JvmField val applicationProvider: InstanceFactory<Application>
) : Factory<CoroutineScope> {
  override fun get(): CoroutineScope {
    val app = applicationProvider.instance
    // Throws a ClassCastException when the bound Application is not a BaseChevronApplication.
    val appScope = (app as BaseChevronApplication).appScope
    // Dagger's non-null check on the provided value
    Preconditions.checkNotNullFromProvides(appScope)
    return appScope
  }
}
