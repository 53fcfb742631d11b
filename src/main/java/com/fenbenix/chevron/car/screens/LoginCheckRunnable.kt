/*
 * Runnable whose run launches a coroutine in the target screen's scope; it waits 100 ms, then on
 * the main thread calls MapScreen.proceedAfterLogin for the map screen if the given screen reports
 * a logged-in user.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginCheckRunnable(
    private val targetScreen: BaseChevronCarScreen,
    private val result: Any?,
    private val screen: BaseChevronCarScreen,
    private val mapScreen: MapScreen,
) : Runnable {
    override fun run() {
        targetScreen.launchInScope {
            delay(100)
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                if (screen.isLoggedIn()) {
                    MapScreen.proceedAfterLogin(mapScreen)
                }
            } else {
                // Launches in a fresh main-thread scope without waiting, so the outer coroutine
                // finishes first.
                CoroutineScope(Dispatchers.Main).launch {
                    if (screen.isLoggedIn()) {
                        MapScreen.proceedAfterLogin(mapScreen)
                    }
                }
            }

        }
    }

}
