/*
 * A Parcelable set of store search criteria, pairing the chosen features with a distance limit.
 */
package com.fenbenix.chevron.model.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreFilter(
    val features: List<StoreFeature>,
    val distance: DistanceFilter,
) : Parcelable {

    companion object {

        /**
         * Starts with no features selected and DISTANCE_15.
         */
        val STUB = StoreFilter(
            features = emptyList(),
            distance = DistanceFilter.DISTANCE_15
        )
    }
}
