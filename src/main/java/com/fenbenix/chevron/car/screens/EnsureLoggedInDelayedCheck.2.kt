package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits 100 ms, then opens fuel-up only if signedInScreen is logged in, reading isLoggedIn on the
 * main thread.
 */
fun ensureLoggedInDelayedCheck(
    signedInScreen: BaseChevronCarScreen,
    storeDetailsScreen: StoreDetailsScreen,
    result: Any?,
): suspend CoroutineScope.() -> Unit = {
    delay(100)

    val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()

    if (!isMainThread) {
        // Not on the main thread - run isLoggedIn check on the Main thread
        CoroutineScope(Dispatchers.Main).launch {
            // This launch has its own scope, so cancelling the caller's scope cannot stop it.
            if (signedInScreen.isLoggedIn()) {
                storeDetailsScreen.fuelUp()
            }
        }
    } else {
        // Already on the main thread - check directly
        if (signedInScreen.isLoggedIn()) {
            storeDetailsScreen.fuelUp()
        }
    }
}
