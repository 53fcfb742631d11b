/*
 * Suspends for 100 ms, then checks in at the store if the map screen has a current location and
 * otherwise shows a toast.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper

import com.fenbenix.chevron.model.store.Store

import com.chevron.extramile.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PendingCheckIn(
    private val screen: MapScreen,
    private val store: Store,
) {

    suspend fun run() {
        delay(100)
        // Only on the main thread is the location read here; any other thread hands the work to
        // CheckInOrToast on Dispatchers.Main.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            screen.currentLocation?.let {
                MapScreen.checkIn(screen, store, it)
            } ?: screen.showToast(R.string.location_in_progress_toast)
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                CheckInOrToast(screen, store).run()
            }
        }
    }
}
