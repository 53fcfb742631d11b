/*
 * Checks in at the store from the map screen's current location, or shows a toast while that
 * location is still null.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.model.store.Store

import com.chevron.extramile.R

class CheckInOrToast(
    private val screen: MapScreen,
    private val store: Store,
) {

    fun run() {
        screen.currentLocation?.let {
            MapScreen.checkIn(screen, store, it)
        } ?: screen.showToast(R.string.location_in_progress_toast)
    }
}
