/*
 * After a 100 ms pause, calls fuelUp when the user is logged in, making sure the check and the
 * call run on the main thread.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DestroyPostCoroutine(
    private val payload: Any?,
    private val chevronScreen: BaseChevronCarScreen,
    private val storeDetailsScreen: StoreDetailsScreen,
) {
    suspend operator fun invoke() {
        delay(100)
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            val loggedIn = chevronScreen.isLoggedIn()
            if (loggedIn) {
                storeDetailsScreen.fuelUp()
            }
        } else {
            // Off the main thread, the work moves to a new coroutine on Dispatchers.Main; it is
            // not awaited, so invoke can return before fuelUp runs.
            CoroutineScope(Dispatchers.Main).launch {
                DelayedFuelUpCoroutine(chevronScreen, storeDetailsScreen, payload)()
            }
        }
    }
}
