package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Already logged in: go straight to fuel-up. Otherwise show sign-in, and decide on fuel-up only
 * after sign-in closes.
 */
internal class EnsureLoggedInCoroutine(
    private val chevronScreen: BaseChevronCarScreen,
    private val storeDetailsScreen: StoreDetailsScreen,
) {
    suspend operator fun invoke() {
        val loggedIn = chevronScreen.isLoggedIn()
        if (loggedIn) {
            storeDetailsScreen.fuelUp()
        } else {
            // The screen stack is pushed directly only on the main thread. From any other thread,
            // the push is handed to a coroutine on Dispatchers.Main. The sign-in screen is built
            // there too: it registers its back callback, which only the main thread may do.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                val signInScreen = SignInScreen(chevronScreen.chevContext)
                signInScreen.screenManager.pushForResult(
                    signInScreen,
                    EnsureLoggedInResultListener(signInScreen, chevronScreen, chevronScreen, storeDetailsScreen),
                )
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    PushSignInCoroutine(SignInScreen(chevronScreen.chevContext), chevronScreen, chevronScreen, storeDetailsScreen)()
                }
            }
        }
    }
}
