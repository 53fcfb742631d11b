/*
 * When the sign-in screen is destroyed, this observer detaches itself and posts
 * DestroyPostRunnable to the main looper, which starts the delayed login check and fuelUp.
 */
package com.fenbenix.chevron.car.screens

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.car.base.BaseChevronCarScreen

internal class SignInLifecycleObserver(
    private val signInScreen: SignInScreen,
    private val host: BaseChevronCarScreen,
    private val payload: Any?,
    private val chevronScreen: BaseChevronCarScreen,
    private val storeDetailsScreen: StoreDetailsScreen,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        signInScreen.lifecycle.removeObserver(this)
        val mainLooper = Looper.getMainLooper()
        // Posting defers the work until this destroy callback has returned.
        Handler(mainLooper).post(DestroyPostRunnable(host, payload, chevronScreen, storeDetailsScreen))
    }
}
