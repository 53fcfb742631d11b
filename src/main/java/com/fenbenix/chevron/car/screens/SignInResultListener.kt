package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen

/**
 * Runs the login check once the sign-in screen is destroyed, whether it already is or is destroyed
 * later; result is passed through unchanged. A store details screen then goes on to fuel up, the
 * map screen refreshes after the login.
 */
class SignInResultListener(
    private val signInScreen: SignInScreen,
    private val targetScreen: BaseChevronCarScreen,
    private val screen: BaseChevronCarScreen,
    private val resultScreen: BaseChevronCarScreen,
) : OnScreenResultListener {

    override fun onScreenResult(result: Any?) {
        // The sign-in screen may still be alive; wait for it to be destroyed before checking the login state.
        if (signInScreen.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            targetScreen.launchInScope { checkLoggedIn(result) }
        } else if (resultScreen is StoreDetailsScreen) {
            // Fuel-up never starts while sign-in is alive.
            signInScreen.lifecycle.addObserver(SignInLifecycleObserver(signInScreen, targetScreen, result, screen, resultScreen))
        } else {
            signInScreen.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Removed first so this observer triggers the check only once.
                    signInScreen.lifecycle.removeObserver(this)
                    // Posting to the main looper runs the check after the destroy callback has
                    // returned.
                    Handler(Looper.getMainLooper()).post {
                        targetScreen.launchInScope { checkLoggedIn(result) }
                    }
                }
            })
        }

    }

    private suspend fun checkLoggedIn(result: Any?) {
        when (resultScreen) {
            is StoreDetailsScreen -> DestroyPostCoroutine(result, screen, resultScreen)()
            is MapScreen -> loggedInCheckAfterDelay(screen, resultScreen, result)
        }
    }
}
