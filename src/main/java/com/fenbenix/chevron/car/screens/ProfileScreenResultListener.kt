package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener

// Refreshes the profile screen once the user is signed in.
class ProfileScreenResultListener(private val profileScreen: ProfileScreen): OnScreenResultListener {
    /**
     * Any result, null included, triggers the check; only a logged-in state redraws the profile.
     */
    override fun onScreenResult(result: Any?) {
        if(profileScreen.isLoggedIn()) {
            profileScreen.invalidate()
        }
    }
}
