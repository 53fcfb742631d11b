package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.utils.user.LocalUserHelper

/**
 * Runs for the lifetime of the view model's init coroutine: every time the
 * helper's flow emits, compare with the previous value and react to the transition.
 *
 *   GUEST → LOGGED_IN: refresh location with forced data refresh.
 *   LOGGED_IN → GUEST: hand over to the logout handling.
 */
internal suspend fun HomeViewModel.observeLoginState(helper: LocalUserHelper) {
    // Seeded from the current state, so a first emission that matches it triggers nothing.
    var lastValue = isLoggedIn()
    helper.pushEnabledFlow.collect { nowLoggedIn ->
        when {
            !lastValue && nowLoggedIn -> {
                // GUEST → LOGGED_IN
                refreshLocation(forceRefreshData = true)
            }
            lastValue && !nowLoggedIn -> {
                // LOGGED_IN → GUEST
                onLogout(false)
            }
        }
        // Updated after every emission, so repeated equal values cause no action.
        lastValue = nowLoggedIn
    }
}
