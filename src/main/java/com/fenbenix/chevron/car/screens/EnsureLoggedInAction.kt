/*
 * Waits 100 ms, then shows the map screen's logged-in content when the base screen reports a
 * login. The check runs on the main thread, either inline or through a LoggedInCheck launched on
 * the main dispatcher.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EnsureLoggedInAction(
    private val baseScreen: BaseChevronCarScreen,
    private val mapScreen: MapScreen,
    private val result: Any?
) {

    suspend fun run() {
        delay(100L)
        // Run the check directly on the main thread, otherwise hop onto it
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            if (baseScreen.isLoggedIn()) {
                MapScreen.showLoggedInContent(mapScreen)
            }
        } else {
            // run() returns as soon as this coroutine is launched and does not wait for
            // LoggedInCheck to finish.
            CoroutineScope(Dispatchers.Main).launch {
                LoggedInCheck(
                    baseScreen,
                    mapScreen,
                    result
                ).run()
            }
        }
    }
}
