/*
 * Supplies the ObjectBox Box for PayMethod entities, taken from the shared BoxStore.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.model.PayMethod

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import io.objectbox.Box
import io.objectbox.BoxStore

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvidePayMethodsBoxFactory(
    module: BackendModule,
    val boxStoreProvider: Provider<BoxStore>
) : Factory<Box<PayMethod>> {
    override fun get(): Box<PayMethod> {
        val boxStore: BoxStore = boxStoreProvider.get()
        // boxFor returns the store's box for the PayMethod entity class. The check below turns a
        // null result into an immediate NullPointerException.
        val box: Box<PayMethod> = boxStore.boxFor(PayMethod::class.java)
        Preconditions.checkNotNullFromProvides(box)
        return box
    }
}
