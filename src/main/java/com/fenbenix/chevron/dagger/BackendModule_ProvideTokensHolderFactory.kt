/*
 * Provides a TokensHolder to Dagger: get fetches the BoxStore from the held provider, opens the
 * box for Tokens and wraps it in a new TokensHolder, so each call yields a separate holder over
 * that box.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.utils.user.Tokens
import com.fenbenix.chevron.utils.user.TokensHolder

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import io.objectbox.Box
import io.objectbox.BoxStore

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class BackendModule_ProvideTokensHolderFactory(
  module: BackendModule,
  boxStoreProvider: Provider<*>
) : Factory<TokensHolder> {
  val boxStoreProvider: Provider<*>

  override fun get(): TokensHolder {
    val boxStore = boxStoreProvider.get() as BoxStore
    val box: Box<Tokens> = boxStore.boxFor(Tokens::class.java)
    return TokensHolder(box)
  }

  init {
    this.boxStoreProvider = boxStoreProvider
  }
}
