/*
 * Loads the current user from the backend and updates the map screen's first-update flag from the
 * user's legal agreements. A backend error goes to the screen's handler instead. Finally, the
 * pending user-data flag is cleared and the screen is marked dirty, passing along whether a store
 * refresh is still running.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.data.api.FenbenixException

class MapScreenRefreshUserData(
    private val mapScreen: MapScreen
) {
    suspend fun run() {
        try {
            val api = mapScreen.chevContext.backend.authApi

            val userResponse = api.currentUser(null)
            val user = userResponse.user

            // A missing privacy policy or terms agreement pushes the legal-terms screen and keeps
            // isFirstUpdate true.
            if (!user.privacyPolicyAgreed || !user.termsAndConditionsAgreed) {
                mapScreen.isFirstUpdate = true
                mapScreen.pushScreen(LegalTermsNotAcceptedScreen(mapScreen.chevContext))
            } else {
                mapScreen.isFirstUpdate = false
            }
        } catch (e: FenbenixException) {
            mapScreen.handleApiError(e)
        } finally {
            mapScreen.shouldRefreshUserData = false
            mapScreen.setContentDirty(mapScreen.refreshingStores)
        }
    }
}
