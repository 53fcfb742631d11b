/*
 * Supplies the RewardsAccount object box to Dagger: each get pulls the BoxStore from the held
 * provider and asks it for the box of RewardsAccount entities.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.model.RewardsAccount

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import io.objectbox.Box
import io.objectbox.BoxStore

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class BackendModule_ProvideRewardsBoxFactory(
  module: BackendModule,
  boxStoreProvider: Provider<*>
) : Factory<Box<RewardsAccount>> {  val boxStoreProvider: Provider<*>

  override fun get(): Box<RewardsAccount> {
    // The provider has a star type, so this cast is the only type check; any other object throws
    // ClassCastException.
    val boxStore = boxStoreProvider.get() as BoxStore
    val box: Box<RewardsAccount> = boxStore.boxFor(RewardsAccount::class.java)
    // The box passes through Preconditions.checkNotNullFromProvides, and that same instance is then
    // returned.
    Preconditions.checkNotNullFromProvides(box)
    return box
  }

  init {
    this.boxStoreProvider = boxStoreProvider
  }
}
