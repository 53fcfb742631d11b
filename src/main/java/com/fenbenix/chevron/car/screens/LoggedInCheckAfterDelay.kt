/*
 * Waits 100 ms, then refreshes the map screen's user data if the given screen reports a logged-in
 * user, doing that check on the main thread.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun loggedInCheckAfterDelay(
    screen: BaseChevronCarScreen,
    mapScreen: MapScreen,
    result: Any?
) {
    delay(100)
    // The screen must be touched on the main thread; hop over if resumed elsewhere.
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        if (screen.isLoggedIn()) {
            mapScreen.refreshUserDataIfNeeded()
        }
    } else {
        // Off the main thread the check is launched, not awaited, so this function returns before
        // it runs.
        CoroutineScope(Dispatchers.Main).launch {
            if (screen.isLoggedIn()) {
                mapScreen.refreshUserDataIfNeeded()
            }
        }
    }
}
