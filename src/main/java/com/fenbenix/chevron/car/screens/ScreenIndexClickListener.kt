/*
 * Handles clicks for several unrelated screens, with the index choosing both the action and the
 * concrete screen type the stored screen is cast to. Index 0 refreshes user data or leaves the
 * legal terms screen, 1 opens the app's store listing, 2 and 3 close a message screen, and every
 * other index, negative ones included, opens logout or sign-in from the profile screen. A
 * mismatched index and screen throws a ClassCastException on click.
 */
package com.fenbenix.chevron.car.screens

import android.content.Intent
import android.os.Looper
import android.util.Log
import androidx.car.app.model.OnClickListener
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.utils.extensions.toMarketIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenIndexClickListener(val screen: BaseChevronCarScreen, val index: Int) : OnClickListener {
    override fun onClick() {
        when (index) {
            0 -> {
                val screen = screen as LegalTermsNotAcceptedScreen
                if (!screen.isLoggedIn()) {
                    screen.popToRoot2()
                } else if (!screen.contentDirty) {
                    screen.setContentDirty(true)
                    screen.launchInScope { screen.refreshUserData() }
                }
            }
            1 -> {
                val screen = screen as AppForceUpgradeAlertScreen
                // A failure while opening the store listing is logged, and the click then has
                // no visible effect.
                try {
                    val carContext = screen.carContext
                    val intent = "market://details?id=com.chevron.extramile".toMarketIntent()
                    // The new-task flag is added because the intent is started from the car
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    carContext.startActivity(intent)
                } catch (e: Exception) {
                    Log.w("ScreenIndexClickListener", "Could not open store listing", e)
                }
            }
            2 -> (screen as LongMessageScreen).finish()
            3 -> (screen as MessageScreen).finish()
            else -> {
                val screen = screen as ProfileScreen
                if (screen.isLoggedIn()) {
                    screen.pushScreen(LogoutScreen(screen.chevContext))
                } else {
                    val signIn = SignInScreen(screen.chevContext)
                    // pushForResult is called directly on the main thread; from any other thread
                    // it is posted to Dispatchers.Main in a fresh scope that is not tied to the
                    // screen's lifetime.
                    if (Looper.getMainLooper().thread === Thread.currentThread()) {
                        signIn.screenManager.pushForResult(signIn, ProfileScreenResultListener(screen))
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            ProfileSignInPusher(signIn, screen).push()
                        }
                    }
                }
            }
        }
    }
}
