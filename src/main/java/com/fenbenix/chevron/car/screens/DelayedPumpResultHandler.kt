/*
 * Waits 100 ms, then applies an untyped page result to the SelectPumpScreen. Anything that is not
 * a PumpPageResult, including null, resets the screen to page 0 and clears its dirty flag.
 * PumpSelected is forwarded to onPumpSelected, and SwitchPage either resets or calls switchPage,
 * depending on the index. Screen updates run on the main thread: directly if already there,
 * otherwise in a new coroutine on Dispatchers.Main.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.CheckInResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Applies a pump page result after a short delay, on the main thread.
 */
internal class DelayedPumpResultHandler(
    private val screen: SelectPumpScreen,
    private val checkInResult: CheckInResult,
    private val pageResult: Any?
) {
    suspend fun execute() {
        // This suspends without blocking, and the caller's dispatcher decides which thread resumes
        // afterwards, so the thread check below is needed.
        kotlinx.coroutines.delay(100)
        
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            when (val result = pageResult as? PumpPageResult) {
                null -> { screen.pageIndex = 0; screen.setContentDirty(dirty = false) }
                is PumpPageResult.PumpSelected -> screen.onPumpSelected(result.pumpIndex, checkInResult)
                is PumpPageResult.SwitchPage -> {
                    // Example: an index of 0 or -1 takes the reset path, while 2 calls
                    // switchPage(2, checkInResult).
                    if (result.pageIndex <= 0) {
                        screen.pageIndex = 0
                        screen.setContentDirty(dirty = false)
                    } else {
                        screen.switchPage(result.pageIndex, checkInResult)
                    }
                }
            }
        } else {
            // This coroutine is not awaited, so execute returns before the screen changes on this
            // path. The fresh scope has no parent job, so no screen lifecycle cancels it.
            CoroutineScope(Dispatchers.Main).launch {
                when (val result = pageResult as? PumpPageResult) {
                    null -> { screen.pageIndex = 0; screen.setContentDirty(dirty = false) }
                    is PumpPageResult.PumpSelected -> screen.onPumpSelected(result.pumpIndex, checkInResult)
                    is PumpPageResult.SwitchPage -> {
                        if (result.pageIndex <= 0) {
                            screen.pageIndex = 0
                            screen.setContentDirty(dirty = false)
                        } else {
                            screen.switchPage(result.pageIndex, checkInResult)
                        }
                    }
                }
            }
        }
    }
}
