package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.Lifecycle
import com.fenbenix.chevron.car.base.BaseChevronCarScreen

// 2) Result listener of the sign-in screen. No suspend work here directly.
class OpenDetailsIfLoggedInListener(
    private val signInScreen: SignInScreen,
    private val target: BaseChevronCarScreen,
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen
): OnScreenResultListener {
    /**
     * Either branch waits until the sign-in screen is destroyed before the login check starts.
     */
    override fun onScreenResult(value: Any?) {
        // If the sign-in screen is already destroyed, proceed immediately.
        if (signInScreen.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // A lifecycle already DESTROYED sends no further events, so an observer added now
            // would never get onDestroy; start directly instead.
            target.launchInScope(
                OpenDetailsIfLoggedInAfterResult(screen, detailsScreen, value)
            )
        } else {
            // Otherwise, wait until the sign-in screen is destroyed.
            signInScreen.lifecycle.addObserver(OpenDetailsIfLoggedInObserver(signInScreen, target, value, screen, detailsScreen))
        }
    }
}
