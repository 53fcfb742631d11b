/*
 * Holds the store groups for selecting a station: an optional current-location store, nearby
 * stores and last-visited stores.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import com.fenbenix.chevron.model.store.Store

data class SelectStationNearestStoresState(
    val currentLocationStore: Store?,
    val nearbyStores: List<Store>,
    val lastVisitedStores: List<Store>
) {
    /**
     * Set once at construction from the lists passed in.
     */
    val hasNearbyStores = nearbyStores.isNotEmpty()
    val hasLastVisitedStores = lastVisitedStores.isNotEmpty()

    init {
        currentLocationStore == null && nearbyStores.isEmpty()
    }

    companion object {
        /**
         * Sample with Store.STUB in every slot, two per list.
         */
        @JvmField
        val Preview = SelectStationNearestStoresState(
            Store.STUB,
            listOf(Store.STUB, Store.STUB),
            listOf(Store.STUB, Store.STUB)
        )
    }

}
