/*
 * Shows the location permission prompt after a 100 millisecond delay.
 */
package com.fenbenix.chevron.feature.home.main

import kotlinx.coroutines.delay

internal suspend fun HomeViewModel.closeEnrollmentOnboardingDelayed() {
    delay(100)
    showLocationPermissionPrompt()
}
