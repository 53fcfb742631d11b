/*
 * Holds one immutable snapshot of what the store locator map renders: map settings, readiness,
 * cluster items, the selected store, a pending camera update and the current position.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.map

import androidx.compose.runtime.Immutable
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toGoogleLatLng
import com.fenbenix.core.utils.toLatLng

/**
 * Map state holder
 */
@Immutable
data class StoreLocatorMapState(
    val mapProperties: MapProperties,
    val mapUiSettings: MapUiSettings,
    val isMapReady: Boolean,
    val initialLocation: LatLng,
    val mapItems: List<StoreLocatorMapItem>,
    val selectedStore: Store?,
    val cameraUpdate: CameraUpdate?,
    val currentGoogleLatLng: LatLng
) {
    companion object {
        /**
         * The starting state has my-location off, no items, no selection and no camera move. The
         * initial and current positions both come from PHX_LAT_LONG, converted first to the core
         * LatLng and then to the Google LatLng.
         */
        val DEFAULT = StoreLocatorMapState(
            mapProperties = MapProperties(isMyLocationEnabled = false),
            mapUiSettings = MapUiSettings(),
            isMapReady = false,
            initialLocation = LocationHelper.PHX_LAT_LONG.toLatLng().toGoogleLatLng(),
            mapItems = emptyList(),
            selectedStore = null,
            cameraUpdate = null,
            currentGoogleLatLng = LocationHelper.PHX_LAT_LONG.toLatLng().toGoogleLatLng()
        )
    }
}
