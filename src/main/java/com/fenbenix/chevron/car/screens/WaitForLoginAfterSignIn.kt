/*
 * Runs the same check as waitForLogin, used once the sign-in screen has been destroyed: after a
 * 100 ms delay, it shows the map on the main thread when screen is logged in.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun waitForLoginAfterSignIn(
    screen: BaseChevronCarScreen,
    mapScreen: MapScreen,
    result: Any?
) {
    delay(100)

    // Run the login check on the main thread
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        if (screen.isLoggedIn()) {
            mapScreen.showMap()
        }
    } else {
        // This scope is not tied to screen's lifecycle, so the check still runs even if the screen
        // has closed.
        CoroutineScope(Dispatchers.Main).launch {
            if (screen.isLoggedIn()) {
                mapScreen.showMap()
            }
        }
    }
}
