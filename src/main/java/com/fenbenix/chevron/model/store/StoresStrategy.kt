/*
 * The outcome of classifying stores for mobile pay. isStoreNearby is false for NoStores and for a
 * NoMobilePayStores without a nearby store.
 */
package com.fenbenix.chevron.model.store

sealed class StoresStrategy {

    data object NoStores : StoresStrategy()

    class SingleMobilePayStore(val store: Store) : StoresStrategy()

    class MobilePayStores(val stores: List<Store>) : StoresStrategy()

    class NoMobilePayStores(val mobilePayDisabledStoreNearby: Boolean) : StoresStrategy()

    val isStoreNearby: Boolean
        get() = this !is NoStores &&
                ((this as? NoMobilePayStores)?.mobilePayDisabledStoreNearby != false)
}
