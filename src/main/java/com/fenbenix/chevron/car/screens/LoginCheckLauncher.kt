/*
 * A Runnable that, when run, starts a coroutine through the launcher screen. The coroutine waits
 * 100 milliseconds, reads the login state on the main thread and refreshes the map screen only if
 * logged in.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.launch

class LoginCheckLauncher(
    private val launcherScreen: BaseChevronCarScreen,
    private val resultValue: Any?,
    private val screen: BaseChevronCarScreen,
    private val mapScreen: MapScreen
) : Runnable {
    override fun run() {
        launcherScreen.launchInScope {
            kotlinx.coroutines.delay(100)
            val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()
            if (isMainThread) {
                val isLoggedIn = screen.isLoggedIn()

                if (isLoggedIn) {
                    MapScreen.refreshAfterLogin(mapScreen)
                }
            } else {
                // A new scope on the main dispatcher, not tied to the launcher screen, carries the
                // check when the delay resumed off the main thread.
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
                    val isLoggedIn2 = screen.isLoggedIn()

                    if (isLoggedIn2) {
                        MapScreen.refreshAfterLogin(mapScreen)
                    }
                }
            }
        }
    }
}
