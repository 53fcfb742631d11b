package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.ui.layout.LayoutCoordinates
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.i02IFpfWzi4g4f8nQ

/**
 * Layout callback that stores the bounds of the positioned node on [shimmer].
 * Every [variant] behaves the same way.
 */
class ShimmerBoundsCallback(val shimmer: Shimmer, val variant: Int) : (LayoutCoordinates) -> Unit {
    /**
     * Runs on every layout pass, so the stored value always reflects the latest position of the
     * node.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        val callback = shimmer.kZDwBPcSM1QPWcFcEELASOT
        callback.value = i02IFpfWzi4g4f8nQ(coordinates)
    }
}
