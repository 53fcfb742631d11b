/*
 * Checks the user in at the given store using the map screen's current location, or shows a toast
 * that location is still in progress when no location is known yet.
 */
package com.fenbenix.chevron.car.screens

import com.chevron.extramile.R
import com.fenbenix.chevron.model.store.Store

class MapScreenCheckInTask(
    private val mapScreen: MapScreen,
    private val store: Store
) {
    fun run() {
        mapScreen.currentLocation?.let {
            MapScreen.checkIn(mapScreen, store, it)
        } ?: mapScreen.showToast(R.string.location_in_progress_toast)
    }
}
