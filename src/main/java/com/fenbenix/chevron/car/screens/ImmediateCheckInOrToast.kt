/*
 * Checks in at the store straight away from the map screen's current location, or shows a toast
 * when no location is known yet.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.model.store.Store

import com.chevron.extramile.R

class ImmediateCheckInOrToast(
    private val screen: MapScreen,
    private val store: Store,
) {

    fun run() {
        screen.currentLocation?.let {
            MapScreen.checkIn(screen, store, it)
        } ?: screen.showToast(R.string.location_in_progress_toast)
    }
}
