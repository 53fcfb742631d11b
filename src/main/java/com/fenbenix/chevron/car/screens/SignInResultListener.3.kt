package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.Lifecycle
import com.fenbenix.chevron.car.base.BaseChevronCarScreen

internal class SignInResultListener(
    private val signInScreen: SignInScreen,
    private val host: BaseChevronCarScreen,
    private val chevronScreen: BaseChevronCarScreen,
    private val storeDetailsScreen: StoreDetailsScreen,
) : OnScreenResultListener {
    override fun onScreenResult(payload: Any?) {
        val screen = signInScreen
        // If sign-in is already destroyed, the result is handled now. Otherwise handling waits for
        // its onDestroy, so fuel-up never starts while sign-in is alive.
        if (screen.lifecycle.currentState === Lifecycle.State.DESTROYED) {
            host.launchInScope(SignInResultCoroutine(chevronScreen, storeDetailsScreen, payload))
        } else {
            screen.lifecycle.addObserver(SignInLifecycleObserver(screen, host, payload, chevronScreen, storeDetailsScreen))
        }
    }
}
