/*
 * Waits 100 ms, then calls checkIn with the store and current location on the main thread, or
 * shows the location-in-progress message if no location is known yet.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.chevron.extramile.R
import com.fenbenix.chevron.model.store.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun MapScreen.delayedCheckIn(store: Store) {
	delay(100)
	// On the main thread the check runs directly; otherwise a new Main-dispatcher scope runs it
	// and this function returns without waiting.
	if (Looper.getMainLooper().thread == Thread.currentThread()) {
		currentLocation?.let {
			checkIn(store, it)
		} ?: showMessage(R.string.location_in_progress_toast)
	} else {
		CoroutineScope(Dispatchers.Main).launch {
			currentLocation?.let {
				checkIn(store, it)
			} ?: showMessage(R.string.location_in_progress_toast)
		}
	}
}
