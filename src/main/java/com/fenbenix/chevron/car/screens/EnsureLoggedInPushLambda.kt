/*
 * Pushes the sign-in screen for a result and, once that screen is gone, calls fuelUp on the store
 * details screen if signedInScreen reports a login. When the result arrives and sign-in is already
 * destroyed, the work goes straight to ensureLoggedInDelayedCheck along with the result. Otherwise
 * a one-shot observer waits for sign-in's onDestroy, posts to the main looper, launches in
 * carScreen's scope, waits 100 ms, then checks isLoggedIn on the main thread.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.car.app.OnScreenResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Nothing is pushed until the returned lambda is invoked; its CoroutineScope receiver is not used.
 */
fun EnsureLoggedInPushLambda(
    signIn: SignInScreen,
    carScreen: BaseChevronCarScreen,
    signedInScreen: BaseChevronCarScreen,
    storeDetailsScreen: StoreDetailsScreen,
): suspend CoroutineScope.() -> Unit = {
    signIn.screenManager.pushForResult(signIn, OnScreenResultListener { result ->
        if (signIn.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // An observer added to an already destroyed lifecycle would never receive onDestroy,
            // so this case skips the observer.
            carScreen.launchInScope(ensureLoggedInDelayedCheck(signedInScreen, storeDetailsScreen, result))
        } else {
            val destroyObserver = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Removing itself first keeps this handler to a single run.
                    signIn.lifecycle.removeObserver(this)
                    val handler = Handler(android.os.Looper.getMainLooper())

                    // Posting defers the work until after the destroy callback has returned.
                    handler.post {
                        carScreen.launchInScope {
                            // Short delay before checking the login state
                            delay(100)

                            // Check if we're on the main thread before accessing signedInScreen.isLoggedIn
                            val isOnMainThread = Looper.getMainLooper().thread == Thread.currentThread()

                            // If launchInScope resumes off the main thread, the check moves to
                            // Dispatchers.Main in a fresh scope not tied to carScreen.
                            if (!isOnMainThread) {
                                // If we're not on the main thread, rerun check via MainScope
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (signedInScreen.isLoggedIn()) {
                                        storeDetailsScreen.fuelUp()
                                    }
                                }
                            } else {
                                // We're on the main thread, check directly
                                if (signedInScreen.isLoggedIn()) {
                                    storeDetailsScreen.fuelUp()
                                }
                            }
                        }
                    }
                }
            }

            // Registration happens only while sign-in is still alive, so onDestroy is still to
            // come.
            signIn.lifecycle.addObserver(destroyObserver)
        }
    })
}
