/*
 * Serves the two actions of a store details screen: action 0 asks a navigation app to drive to the
 * store, and any other action starts fueling. Fueling first requires a signed-in user, and because
 * screens can only be pushed on the main thread, that path either runs at once on the main thread
 * or is posted to Dispatchers.Main.
 */
package com.fenbenix.chevron.car.screens

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.car.app.CarContext
import androidx.car.app.model.OnClickListener
import com.chevron.extramile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class StoreDetailsClickListener(val screen: StoreDetailsScreen, val actionId: Int) : OnClickListener {
    override fun onClick() {
        val c = screen.carContext
        val thisScreen = screen
        when (actionId) {
            0 -> {
                val latLng = thisScreen.store.latLng

                // Locale.US keeps a decimal point in the coordinates; a store at 29.76, -95.37
                // becomes "geo:29.760000,-95.370000", since %f prints six decimals.
                val uri = Uri.parse(String.format(Locale.US,
                        "geo:%f,%f", latLng.latitude, latLng.longitude))
                val intent = Intent(CarContext.ACTION_NAVIGATE, uri)

                try {
                    c.startCarApp(intent)
                } catch (e: Exception) {
                    thisScreen.showToast(R.string.nav_app_not_found)
                }
            }
            else -> if (Looper.getMainLooper().thread === Thread.currentThread()) {
                if (!thisScreen.isLoggedIn()) {
                    val signIn = SignInScreen(thisScreen.chevContext)
                    if (Looper.getMainLooper().thread === Thread.currentThread()) {
                        // A signed-out user gets the sign-in screen, and its result callback
                        // decides whether fueling goes on.
                        signIn.screenManager.pushForResult(signIn, ensureLoggedInResultCallback(signIn, thisScreen, screen, thisScreen))
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            ensureLoggedInLaunchTask(signIn, thisScreen, screen, thisScreen)
                        }
                    }
                } else thisScreen.launchFuelUp()
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    ensureLoggedInSignInTask(screen, thisScreen)
                }
            }
        }
    }

}
