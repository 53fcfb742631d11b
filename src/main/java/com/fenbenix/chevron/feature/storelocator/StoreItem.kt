/*
 * Wraps a store with its one-decimal distance text and a rewards flag.
 */
package com.fenbenix.chevron.feature.storelocator

import androidx.lifecycle.MutableLiveData
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreFeature

class StoreItem(
    val store: Store,
    val disabledFeatures: List<StoreFeature>,
    val liveState: MutableLiveData<*>?,
) {

    val distanceText: String

    val rewardsAvailable: Boolean

    init {
        // One decimal in the default locale, e.g. 3.14159 becomes "3.1".
        distanceText = "%.1f".format(store.distance)

        // The filtered feature list is built but not kept.
        store.features.filter { it != StoreFeature.ChevTexRewards && !disabledFeatures.contains(it) }

        // True only when the store offers rewards and that feature is not disabled.
        rewardsAvailable = store.features.contains(StoreFeature.ChevTexRewards) && !disabledFeatures.contains(StoreFeature.ChevTexRewards)
    }
}
