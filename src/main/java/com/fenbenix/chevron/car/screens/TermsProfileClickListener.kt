/*
 * Dispatches clicks for the legal-terms, message and profile screens by an integer action id,
 * casting the screen to the type each id expects. The terms branch either opens sign-in or starts
 * a single user refresh, guarded by the screen's isRefreshing flag. The message branches only
 * close their screen. Any other id is treated as a profile click, which opens logout or sign-in
 * depending on sign-in state.
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import androidx.car.app.model.OnClickListener
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TermsProfileClickListener(val screen: BaseChevronCarScreen, val actionId: Int) : OnClickListener {
    override fun onClick() {
        when (actionId) {
            0 -> {
                val termsScreen = screen as LegalTermsNotAcceptedScreen
                // Signed-out users are sent to sign-in first, so a refresh is only attempted once
                // they are signed in.
                if (!termsScreen.isSignedIn) {
                    termsScreen.openSignIn()
                } else if (!termsScreen.isRefreshing) {
                    // The flag is set before the launch, so a second tap while the refresh runs
                    // does nothing; this listener never clears it.
                    termsScreen.isRefreshing = true
                    termsScreen.scope.launch {
                        termsScreen.refreshUser()
                    }
                }
            }

            1 -> {
                (screen as LongMessageScreen).finish()
            }

            2 -> {
                (screen as MessageScreen).finish()
            }

            else -> {
                // Any id other than 0 to 2 lands here as a profile click.
                val profileScreen = screen as ProfileScreen
                val isSignedIn = profileScreen.isSignedIn
                val chevContext = profileScreen.chevContext
                if (isSignedIn) {
                    // Logout is pushed without a result callback, unlike sign-in below.
                    profileScreen.pushScreen(LogoutScreen(chevContext))
                } else {
                    val signInScreen = SignInScreen(chevContext)
                    // The screen manager may only be used on the main thread
                    if (Looper.getMainLooper().thread == Thread.currentThread()) {
                        // When sign-in pops, the profile screen is redrawn so its template can
                        // show the new sign-in state.
                        signInScreen.screenManager.pushForResult(signInScreen) {
                            profileScreen.invalidate()
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            signInScreen.screenManager.pushForResult(signInScreen) {
                                profileScreen.invalidate()
                            }
                        }
                    }
                }
            }
        }
    }
}
