/*
 * Pairs a map center with an optional visible region; the defaults and STUB both give center 0,0
 * and no region.
 */
package com.fenbenix.chevron.model

import com.google.android.gms.maps.model.VisibleRegion
import com.fenbenix.core.utils.LatLng

data class ScreenCoordinates(
    val centerLatLng: LatLng = LatLng(0.0, 0.0),
    val visibleRegion: VisibleRegion? = null,
) {
    companion object {
        val STUB = ScreenCoordinates(
            centerLatLng = LatLng(0.0, 0.0),
            visibleRegion = null,
        )
    }
}
