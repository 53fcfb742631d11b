/*
 * Pushes the given sign-in screen onto its own screen manager for a result, with a
 * SignInResultListener built from the same screens receiving it; EnsureLoggedInCoroutine launches
 * this on Dispatchers.Main.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen

internal class PushSignInCoroutine(
    private val signInScreen: SignInScreen,
    private val host: BaseChevronCarScreen,
    private val chevronScreen: BaseChevronCarScreen,
    private val storeDetailsScreen: StoreDetailsScreen,
) {
    suspend operator fun invoke() {
        val innerListener = SignInResultListener(signInScreen, host, chevronScreen, storeDetailsScreen)
        signInScreen.screenManager.pushForResult(signInScreen, innerListener)
    }
}
