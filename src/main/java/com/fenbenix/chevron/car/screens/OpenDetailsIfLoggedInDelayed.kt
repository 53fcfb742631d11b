package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 5) Coroutine that delays briefly and then, if on the MAIN thread, runs the
//    login check directly; otherwise it launches the check on the Main dispatcher.
class OpenDetailsIfLoggedInDelayed(
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen,
    private val value: Any?
) {
    suspend fun run() {
        // Suspends 100 ms, so login state is read after the delay rather than at the moment the
        // sign-in screen closed.
        delay(100)
        // After delay the coroutine resumes on the scope's dispatcher, which may not be main, so
        // the thread is checked here.
        val isMainThread = Looper.getMainLooper().thread == Thread.currentThread()
        if (isMainThread) {
            // Already on the main thread: check and open directly.
            if (screen.isLoggedIn()) {
                detailsScreen.fuelUp()
            }
        }else {
            // Off the main thread, this only schedules the check on Main and returns before it
            // runs.
            CoroutineScope(Dispatchers.Main).launch {
                OpenDetailsIfLoggedIn(screen, detailsScreen, value).run()
            }
        }
    }
}
