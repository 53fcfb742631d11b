/*
 * Waits 100 milliseconds, then reads the screen's login state on the main thread and asks
 * MapScreen to refresh the map screen only when logged in.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.launch

suspend fun checkLoggedInAfterDelay(
    screen: BaseChevronCarScreen,
    mapScreen: MapScreen,
    resultValue: Any?
) {
    kotlinx.coroutines.delay(100)
    // This is true when the delay resumed on the main looper's thread, so the state is read
    // inline; otherwise the read is dispatched.
    val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()
    if (isMainThread) {
        val isLoggedIn = screen.isLoggedIn()
        if (isLoggedIn) {
            MapScreen.refreshAfterLogin(mapScreen)
        }
    } else {
        // The login state must be read on the main thread.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
            val isLoggedIn2 = screen.isLoggedIn()
            if (isLoggedIn2) {
                MapScreen.refreshAfterLogin(mapScreen)
            }
        }
    }
}
