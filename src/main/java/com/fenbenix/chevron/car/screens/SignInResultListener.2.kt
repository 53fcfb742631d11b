package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen

class SignInResultListener(
    private val signInScreen: SignInScreen,
    private val launcherScreen: BaseChevronCarScreen,
    private val screen: BaseChevronCarScreen,
    private val mapScreen: MapScreen
) : OnScreenResultListener {
    override fun onScreenResult(resultValue: Any?) {
        // If the sign-in screen is already destroyed, no onDestroy callback will arrive, so the
        // check runs at once.
        if (signInScreen.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            launcherScreen.launchInScope {
                val isLoggedIn = screen.isLoggedIn()

                if (isLoggedIn) {
                    MapScreen.refreshAfterLogin(mapScreen)
                }
            }
            return
        }

        // Re-check the login state once the sign-in screen has been destroyed.
        signInScreen.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The observer detaches on the one destroy event it waits for, so it fires only
                // once.
                signInScreen.lifecycle.removeObserver(this)

                // Posting to the main looper runs the check after the current lifecycle dispatch
                // has returned.
                Handler(Looper.getMainLooper()).post {
                    launcherScreen.launchInScope {
                        val isLoggedIn2 = screen.isLoggedIn()

                        if (isLoggedIn2) {
                            MapScreen.refreshAfterLogin(mapScreen)
                        }
                    }
                }
            }
        })
    }
}
