/*
 * Holds what the store details screen renders: the store, flags for the phone and two rewards
 * programs, three feature groups, and map settings with the compass, toolbar, location button and
 * zoom controls off by default.
 */
package com.fenbenix.chevron.feature.storelocator.details

import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreFeature

data class StoreDetailsUiState(
    val store: Store? = null,
    val hasPhone: Boolean = false,
    val showCvxTexRewards: Boolean = false,
    val showExtraMileRewards: Boolean = false,
    val paymentsAndRewards: List<StoreFeature> = emptyList(),
    val products: List<StoreFeature> = emptyList(),
    val amenities: List<StoreFeature> = emptyList(),
    val mapProperties: MapProperties = MapProperties(),
    val mapUiSettings: MapUiSettings = MapUiSettings(
        compassEnabled = false,
        mapToolbarEnabled = false,
        myLocationButtonEnabled = false,
        zoomControlsEnabled = false,
    ),
) {
    /**
     * Computed when each instance is built, so every `copy` recomputes it. The list minus operator
     * removes only the first `Extras` entry.
     */
    val visiblePaymentsAndRewards = paymentsAndRewards - StoreFeature.Extras

    companion object {
        /**
         * Preview data: `Store.STUB` with every feature in each group, the phone and one rewards
         * flag on, and `showExtraMileRewards` left false.
         */
        val STUB = StoreDetailsUiState(
            store = Store.STUB,
            hasPhone = true,
            showCvxTexRewards = true,
            paymentsAndRewards = StoreFeature.paymentsAndRewards,
            products = StoreFeature.products,
            amenities = StoreFeature.amenities,
        )
    }
}
