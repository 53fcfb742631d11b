/*
 * Pairs a store with its enabled features and, once at construction, splits out two flagged
 * features from the remaining list.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreFeature

/**
 * A store together with its enabled features, as shown in one page of the store locator pager.
 */
@Immutable
data class StoreLocatorPagerItem(
    val store: Store,
    val enabledFeatures: List<StoreFeature>,
) {
    val hasExtras = enabledFeatures.contains(StoreFeature.Extras)
    val hasChevTexRewards = enabledFeatures.contains(StoreFeature.ChevTexRewards)
    /**
     * Keeps the order and duplicates of the rest, so defaultItem yields Restroom, MobilePay,
     * Carwash, Charge; an empty feature list leaves both flags false.
     */
    val otherFeatures = enabledFeatures
        .filter { it != StoreFeature.Extras && it != StoreFeature.ChevTexRewards }

    companion object {
        /**
         * This shared sample on Store.STUB has hasExtras true and hasChevTexRewards false.
         */
        @JvmField
        val defaultItem = StoreLocatorPagerItem(
            Store.STUB, listOf(
                StoreFeature.Extras,
                StoreFeature.Restroom,
                StoreFeature.MobilePay,
                StoreFeature.Carwash,
                StoreFeature.Charge,
            )
        )
    }
}
