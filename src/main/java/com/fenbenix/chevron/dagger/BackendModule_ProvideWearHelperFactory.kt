/*
 * Provides a WearHelper to Dagger by reading the Context from the BackendModule context factory
 * and constructing a new WearHelper around it on every get call.
 */
package com.fenbenix.chevron.dagger

import android.content.Context

import com.fenbenix.chevron.utils.WearHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class BackendModule_ProvideWearHelperFactory(
  module: BackendModule,
  contextProvider: BackendModule_ProvideContextFactory
) : Factory<WearHelper> {  val contextProvider: BackendModule_ProvideContextFactory

  override fun get(): WearHelper {
    val context = contextProvider.get() as Context
    return WearHelper(context)
  }

  init {
    this.contextProvider = contextProvider
  }
}
