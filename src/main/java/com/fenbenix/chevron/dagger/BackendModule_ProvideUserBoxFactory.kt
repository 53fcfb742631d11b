/*
 * Supplies the User object box: each get reads the BoxStore from its provider, asks it for the
 * User box, runs the box through Dagger's null check for provided values and returns it.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.model.User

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
class BackendModule_ProvideUserBoxFactory(
  module: BackendModule,
  boxStoreProvider: Provider<*>
) : Factory<Box<User>> {  val boxStoreProvider: Provider<*>

  override fun get(): Box<User> {
    val boxStore = boxStoreProvider.get() as BoxStore
    val box: Box<User> = boxStore.boxFor(User::class.java)
    Preconditions.checkNotNullFromProvides(box)
    return box
  }

  init {
    this.boxStoreProvider = boxStoreProvider
  }
}
