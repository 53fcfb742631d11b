/*
 * After a 100 ms delay, passes a pump page result to handleMainPumpResult on the main thread:
 * directly when already on it, otherwise through a newly launched main-dispatcher coroutine.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.model.CheckInResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun handleDelayedPumpResult(
    screen: SelectPumpScreen,
    checkInResult: CheckInResult,
    pumpResult: Any?
) {
    delay(100)

    // The result is always applied on the main thread
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        handleMainPumpResult(screen, checkInResult, pumpResult)
    } else {
        // The launched job is not awaited, so this function can return before the result is
        // applied.
        CoroutineScope(Dispatchers.Main).launch {
            handleMainPumpResult(screen, checkInResult, pumpResult)
        }
    }
}
