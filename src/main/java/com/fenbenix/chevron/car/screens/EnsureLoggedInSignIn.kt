/*
 * Pushes the sign-in screen, waits for its result and, once that screen is destroyed, checks login
 * and shows the map. If the screen is already destroyed when the result arrives, waitForLogin
 * starts at once. Otherwise a lifecycle observer waits for onDestroy and then starts
 * waitForLoginAfterSignIn. Both checks run in secondScreen's scope against firstScreen.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen

suspend fun ensureLoggedInSignIn(
    signInScreen: SignInScreen,
    secondScreen: BaseChevronCarScreen,
    firstScreen: BaseChevronCarScreen,
    mapScreen: MapScreen
) {
    val screenManager = signInScreen.screenManager
    // The listener fires when signInScreen finishes, and result is passed on unchanged to the
    // login check.
    screenManager.pushForResult(signInScreen, object : OnScreenResultListener {
        override fun onScreenResult(result: Any?) {
            // Check if SignInScreen is still alive
            if (signInScreen.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // SignInScreen is dead, proceed with navigation
                secondScreen.launchInScope { waitForLogin(firstScreen, mapScreen, result) }
            } else {
                // Wait until SignInScreen is destroyed
                signInScreen.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    // The observer removes itself first so it is not called again. The launch is
                    // then posted to the main looper, so it runs only after this destroy callback
                    // returns.
                    override fun onDestroy(owner: LifecycleOwner) {
                        // Now, remove observer and proceed with navigation
                        signInScreen.lifecycle.removeObserver(this)
                        Handler(Looper.getMainLooper()).post {
                            secondScreen.launchInScope { waitForLoginAfterSignIn(firstScreen, mapScreen, result) }
                        }
                    }
                })
            }
        }
    })
}
