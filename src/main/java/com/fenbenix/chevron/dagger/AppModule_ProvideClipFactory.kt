/*
 * Looks up the ClipboardManager system service from the application Context on each get(). The
 * return type is nullable because getSystemService yields null when the service is not available.
 */
package com.fenbenix.chevron.dagger

import android.content.ClipboardManager

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideClipFactory(
  module: AppModule,
  @JvmField val contextProvider: BackendModule_ProvideContextFactory
) : Factory<ClipboardManager> {
  override fun get(): ClipboardManager? =
      contextProvider.get().getSystemService(ClipboardManager::class.java)
}
