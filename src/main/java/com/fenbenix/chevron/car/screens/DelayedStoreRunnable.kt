/*
 * When run, starts a coroutine through the base screen's launchInScope that waits 100 ms, then
 * checks in at the store with the map screen's current location or shows a location-in-progress
 * toast; the body matches checkInAfterDelay step for step.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.store.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DelayedStoreRunnable(
    private val screen: BaseChevronCarScreen,
    private val store: Store,
    private val mapScreen: MapScreen
) : Runnable {
    override fun run() {
        screen.launchInScope {
            kotlinx.coroutines.delay(100)
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                // Location is read after the delay, not when the runnable is built, so a location
                // that arrives in the meantime is used.
                val loc = mapScreen.currentLocation
                if (loc != null) {
                    MapScreen.checkIn(mapScreen, store, loc)
                } else {
                    mapScreen.showToast(R.string.location_in_progress_toast)
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    val loc = mapScreen.currentLocation
                    if (loc != null) MapScreen.checkIn(mapScreen, store, loc)
                    else mapScreen.showToast(R.string.location_in_progress_toast)
                }
            }
        }
    }
}
