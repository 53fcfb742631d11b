/*
 * Holds a pump page result until the page screen's lifecycle reaches onDestroy, then applies it to
 * selectScreen. At that point it unregisters itself and posts to the main looper. The posted block
 * starts a coroutine through baseScreen.launchInScope, which waits 100 ms before applying the
 * result. The rules match DelayedPumpResultHandler: a non-PumpPageResult resets to page 0,
 * PumpSelected calls onPumpSelected, and SwitchPage resets or switches by index. Nothing happens
 * unless this observer has been added to pageScreen's lifecycle.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.CheckInResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observer that applies the pump result once the page screen is destroyed
 */
internal class PumpResultObserver(
    private val pageScreen: SelectPumpPageScreen,
    private val baseScreen: BaseChevronCarScreen,
    private val result: Any?,
    private val selectScreen: SelectPumpScreen,
    private val checkInResult: CheckInResult
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // The observer detaches first, so no later events from this lifecycle reach it.
        pageScreen.lifecycle.removeObserver(this)
        val handler = Handler(Looper.getMainLooper())
        // Posting lets the current onDestroy dispatch return before selectScreen is touched.
        handler.post {
            baseScreen.launchInScope {
                kotlinx.coroutines.delay(100)
                
                // The dispatcher behind launchInScope decides which thread resumes after the
                // delay, so both cases are handled here.
                if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    when (val pumpResult = result as? PumpPageResult) {
                        null -> { selectScreen.pageIndex = 0; selectScreen.setContentDirty(dirty = false) }
                        is PumpPageResult.PumpSelected -> {
                            selectScreen.onPumpSelected(pumpResult.pumpIndex, checkInResult)
                        }
                        is PumpPageResult.SwitchPage -> {
                            // A page index of zero or below is treated like a missing result: the
                            // screen resets instead of switching.
                            if (pumpResult.pageIndex <= 0) {
                                selectScreen.pageIndex = 0
                                selectScreen.setContentDirty(dirty = false)
                            } else {
                                selectScreen.switchPage(pumpResult.pageIndex, checkInResult)
                            }
                        }
                    }
                } else {
                    // This fallback coroutine is not awaited and is not a child of baseScreen's
                    // scope, so cancelling that scope does not stop it.
                    CoroutineScope(Dispatchers.Main).launch {
                        when (val pumpResult = result as? PumpPageResult) {
                            null -> { selectScreen.pageIndex = 0; selectScreen.setContentDirty(dirty = false) }
                            is PumpPageResult.PumpSelected -> {
                                selectScreen.onPumpSelected(pumpResult.pumpIndex, checkInResult)
                            }
                            is PumpPageResult.SwitchPage -> {
                                if (pumpResult.pageIndex <= 0) {
                                    selectScreen.pageIndex = 0
                                    selectScreen.setContentDirty(dirty = false)
                                } else {
                                    selectScreen.switchPage(pumpResult.pageIndex, checkInResult)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
