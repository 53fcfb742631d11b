/*
 * Waits for the sign-in screen's destroy event, then detaches itself and posts an
 * EnsureLoggedInPostedRunnable to the main looper.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen

class EnsureLoggedInLifecycleObserver(
    private val signInScreen: SignInScreen,
    private val carScreen: BaseChevronCarScreen,
    private val payload: Any?,
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        signInScreen.lifecycle.removeObserver(this)
        val mainHandler = Handler(Looper.getMainLooper())
        // Posting defers the login check until after the current destroy callback has returned.
        mainHandler.post(EnsureLoggedInPostedRunnable(carScreen, payload, screen, detailsScreen))
    }
}
