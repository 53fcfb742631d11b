package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen

// 3) Observer that waits until the sign-in screen is destroyed and then
//    posts a Runnable to the main looper that starts the login check.
class OpenDetailsIfLoggedInObserver(
    private val signInScreen: SignInScreen,
    private val target: BaseChevronCarScreen,
    private val value: Any?,
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen
): DefaultLifecycleObserver {
    /**
     * Removes itself first so the sign-in lifecycle stops holding this observer once it has fired.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Clean up: avoid leaking the observer once we've triggered.
        signInScreen.lifecycle.removeObserver(this)

        // Post work to the MAIN looper.
        Handler(Looper.getMainLooper()).post(
            OpenDetailsIfLoggedInRunnable(target, value, screen, detailsScreen)
        )
    }
}
