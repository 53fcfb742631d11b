/*
 * Makes sure the user is signed in before location updates start: a signed-in user gets
 * MapScreen.requestLocationUpdate right away, otherwise a SignInScreen is pushed for a result and
 * the next step waits for its answer. Every screen-manager call stays on the main thread, and each
 * follow-up runs through baseScreen.launchInScope.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun MapScreen.ensureLoggedIn(baseScreen: BaseChevronCarScreen, mapScreen: MapScreen) {
    if (baseScreen.isLoggedIn()) {
        MapScreen.requestLocationUpdate(mapScreen)
    } else {
        // In the off-main branch the first access happens inside the Dispatchers.Main coroutine,
        // so the screen is built on the main thread.
        val signInScreen by lazy { SignInScreen(baseScreen.chevContext) }
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // no need to launch in a coroutine
            signInScreen.screenManager.pushForResult(signInScreen) { result ->
                run {
                    baseScreen.launchInScope {
                        // Any non-null result counts as success and requests location; a null
                        // result pops a screen instead.
                        result?.let {
                            MapScreen.requestLocationUpdate(mapScreen)
                        } ?: run {
                            screenManager.pop()
                        }
                    }
                }
            }
        } else {
            // the screen manager has to be used from the main thread
            CoroutineScope(Dispatchers.Main).launch {
                signInScreen.screenManager.pushForResult(signInScreen) { result ->
                    if (signInScreen.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        baseScreen.launchInScope {
                            result?.let {
                                MapScreen.requestLocationUpdate(mapScreen)
                            } ?: run {
                                screenManager.pop()
                            }
                        }
                    } else {
                        signInScreen.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                // Unregistering first keeps this observer to a single destroy
                                // event.
                                signInScreen.lifecycle.removeObserver(this)
                                // Posting defers the work to a later main-looper pass, after the
                                // lifecycle dispatch in progress returns.
                                Handler(Looper.getMainLooper()).post {
                                    baseScreen.launchInScope {
                                        result?.let {
                                            MapScreen.requestLocationUpdate(mapScreen)
                                        } ?: run {
                                            screenManager.pop()
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}
