package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.Lifecycle
import com.fenbenix.chevron.car.base.BaseChevronCarScreen

/**
 * Handles the sign-in screen's result. The login check runs right away if the sign-in
 * screen is already destroyed, otherwise once it gets destroyed.
 */
class EnsureLoggedInResultListener(
    private val signInScreen: SignInScreen,
    private val carScreen: BaseChevronCarScreen,
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen
) : OnScreenResultListener {
    override fun onScreenResult(capturedPayload: Any?) {
        // A lifecycle that is already destroyed sends no further events to new observers, so the
        // check is launched directly instead of waiting for onDestroy.
        val isDestroyed = signInScreen.lifecycle.currentState == Lifecycle.State.DESTROYED
        if (isDestroyed) {
            carScreen.launchInScope {
                EnsureLoggedInDelayedCheck(screen, detailsScreen, capturedPayload).invokeSuspend()
            }
        } else {
            val observer = EnsureLoggedInLifecycleObserver(
                signInScreen,
                carScreen,
                capturedPayload,
                screen,
                detailsScreen
            )
            // Otherwise the check waits until the sign-in screen reaches onDestroy.
            signInScreen.lifecycle.addObserver(observer)
        }
    }
}
