package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 5) Coroutine that delays briefly and then, if on the MAIN thread, runs the
//    login check directly; otherwise it launches the check on the Main dispatcher.
class OpenDetailsIfLoggedInDelayedAlt(
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen,
    private val value: Any?
) {
    suspend fun run() {
        // Suspends 100 ms, so login state is read after the delay rather than when sign-in
        // finished.
        delay(100)
        // The coroutine may resume off the main thread after delay, so the current thread is
        // compared against the main looper's.
        val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()
        if (isMainThread) {
            // Already on the main thread: check and open directly.
            if (screen.isLoggedIn()) {
                detailsScreen.fuelUp()
            }
        }else {
            // Off the main thread, the check is only scheduled on Main; this method returns before
            // it runs.
            CoroutineScope(Dispatchers.Main).launch {
                OpenDetailsIfLoggedInAlt(screen, detailsScreen, value).run()
            }
        }
    }
}
