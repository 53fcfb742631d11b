/*
 * Routes the result returned from a pump page screen. If that page's lifecycle is already
 * destroyed, a DelayedPumpResultHandler runs inside the base screen's scope. Otherwise a
 * PumpResultObserver carrying the same result and check-in data is registered on the page's
 * lifecycle.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.Lifecycle
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.model.CheckInResult

class SwitchPageResultListener(
    private val pageScreen: SelectPumpPageScreen,
    private val screen: BaseChevronCarScreen,
    private val selectPumpScreen: SelectPumpScreen,
    private val checkInResult: CheckInResult
) : OnScreenResultListener {
    override fun onScreenResult(pumpResult: Any?) {
        // A destroyed page can no longer observe anything, so the result goes straight to the screen's scope
        if (pageScreen.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            screen.launchInScope {
                DelayedPumpResultHandler(
                    selectPumpScreen,
                    checkInResult,
                    pumpResult
                ).execute()
            }
        } else {
            // Registering the observer defers handling until the page's lifecycle notifies it, so
            // nothing is applied synchronously in this branch.
            pageScreen.lifecycle.addObserver(
                PumpResultObserver(
                    pageScreen,
                    screen,
                    pumpResult,
                    selectPumpScreen,
                    checkInResult
                )
            )
        }
    }
}
