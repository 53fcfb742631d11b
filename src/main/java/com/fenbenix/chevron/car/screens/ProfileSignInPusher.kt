package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener

// Shows the sign-in screen and refreshes the profile screen after a successful sign-in.
class ProfileSignInPusher(private val signInScreen: SignInScreen, private val profileScreen: ProfileScreen) {
    fun push() {
        // The listener fires when the sign-in screen finishes; its result value is ignored and
        // only login state matters.
        signInScreen.screenManager.pushForResult(signInScreen, object: OnScreenResultListener {
            override fun onScreenResult(result: Any?) {
                if(profileScreen.isLoggedIn()) {
                    profileScreen.invalidate()
                }
            }
        })
    }
}
