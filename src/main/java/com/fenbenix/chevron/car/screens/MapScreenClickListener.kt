/*
 * Handles taps on MapScreen actions, choosing a flow by index: 0 opens the profile, 1 opens store
 * search for a result, 2 fuels up once the user is signed in, and any other index shows a
 * no-stations error. Screens pushed for a result are pushed on the main thread; calls from other
 * threads relaunch the work there with Dispatchers.Main. The sign-in flow reruns itself on the
 * main thread, so its login checks happen there too.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import androidx.car.app.model.OnClickListener
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapScreenClickListener(
    val screen: MapScreen,
    val index: Int
) : OnClickListener {

    override fun onClick() {
        when (index) {
            0 -> startProfileFlow() //Pushes ProfileScreen
            1 -> startStoreSearchFlow()
            2 -> startEnsureLoggedInFlow { MapScreen.fuelUp(screen) }
            else -> {
                // setContentDirty makes the host ask for a new template, so the map screen redraws
                // after the error.
                screen.showErrorMessage(R.string.car_no_stations_issue)
                screen.setContentDirty(true)
            }
        }
    }

    private fun startProfileFlow() {
        val intent = ProfileScreen(screen.chevContext)

        // Pushed directly through the map screen, with no result expected.
        screen.pushScreen(intent)

        //force a refresh
        screen.setContentDirty(true)
    }

    private fun startStoreSearchFlow() {
        val intent = StoreSearchScreen(screen.chevContext)

        // Pushing for a result happens here only on the main thread; elsewhere it is posted to it.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            intent.screenManager.pushForResult(intent, PushForResultListener(intent, screen, screen))
        } else {
            // screens are pushed from the main thread only
            CoroutineScope(Dispatchers.Main).launch {
                intent.screenManager.pushForResult(intent, PushForResultListener(intent, screen, screen))
            }
        }
    }

    // runs onLoggedIn right away when signed in, otherwise after the sign-in screen returns
    private fun startEnsureLoggedInFlow(onLoggedIn: () -> Unit) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // Already signed in: runs the action at once and pushes nothing.
            if (screen.isLoggedIn()) {
                onLoggedIn()
                return
            }
            val signInScreen = SignInScreen(screen.chevContext)
            signInScreen.screenManager.pushForResult(signInScreen) {
                // Checked again because the sign-in screen can return without the user having
                // signed in.
                if (screen.isLoggedIn()) {
                    onLoggedIn()
                }
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                // Re-enters this method on the main thread, so the login check and push run there.
                startEnsureLoggedInFlow(onLoggedIn)
            }
        }
    }

}
