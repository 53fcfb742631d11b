/*
 * Waits 100 ms, then checks whether the screen is logged in and, if so, calls fuelUp on the store
 * details screen. When already on the main thread it checks directly. Otherwise the class hands
 * the check to EnsureLoggedInFuelUpCheck in a new Dispatchers.Main coroutine, and the top-level
 * function runs the same check inline in such a coroutine.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EnsureLoggedInDelayedCheck(
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen,
    private val payload: Any?
) {
    suspend fun invokeSuspend() {
        delay(100L)
        val screenRef = screen
        // The login check has to run on the main thread.
        val onMainThread = Looper.getMainLooper().thread === Thread.currentThread()
        if (onMainThread) {
            if (screenRef.isLoggedIn()) {
                detailsScreen.fuelUp()
            }
        } else {
            // The launched coroutine is not joined, so invokeSuspend can return before the check
            // has run.
            CoroutineScope(Dispatchers.Main).launch {
                EnsureLoggedInFuelUpCheck(screen, detailsScreen, payload).invokeSuspend()
            }
        }
    }
}

/**
 * Returns the check as a lambda, and nothing runs until a caller invokes it on a scope.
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
