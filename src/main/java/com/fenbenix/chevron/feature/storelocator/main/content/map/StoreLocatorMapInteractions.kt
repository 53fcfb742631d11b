/*
 * Events the store locator map reports: the map becoming ready, a store being selected, and camera
 * movement carrying the new centre and a visible region that may be null.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import com.fenbenix.chevron.model.store.Store

sealed class StoreLocatorMapInteractions {
    data object OnMapReady : StoreLocatorMapInteractions()

    data class StoreSelected(val store: Store) : StoreLocatorMapInteractions()

    data class CameraMove(
        val centerLatLng: LatLng,
        val visibleRegion: VisibleRegion?
    ) : StoreLocatorMapInteractions()
}
