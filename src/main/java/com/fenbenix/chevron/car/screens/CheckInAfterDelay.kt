/*
 * Waits 100 ms, then on the main thread checks in at the store with the map screen's current
 * location, or shows a location-in-progress toast if none is known yet.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.chevron.extramile.R
import com.fenbenix.chevron.model.store.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun checkInAfterDelay(mapScreen: MapScreen, store: Store) {
    kotlinx.coroutines.delay(100)
    // Runs directly on the main thread, otherwise hops to the main dispatcher
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        val loc = mapScreen.currentLocation
        if (loc != null) {
            MapScreen.checkIn(mapScreen, store, loc)
        }
        else {
            mapScreen.showToast(R.string.location_in_progress_toast)
        }
    } else {
        // The new scope belongs to no lifecycle, so cancelling the caller does not cancel this
        // block.
        CoroutineScope(Dispatchers.Main).launch {
            val loc = mapScreen.currentLocation
            if (loc != null) MapScreen.checkIn(mapScreen, store, loc)
            else mapScreen.showToast(R.string.location_in_progress_toast)
        }
    }
}
