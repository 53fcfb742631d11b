/*
 * Immutable snapshot of the home navigation: the selected mode plus three flags, defaulting to
 * Home and false.
 */
package com.fenbenix.chevron.feature.home.main.navigation

data class HomeNavigationState(
    val mode: Mode = Mode.Home,
    val canPay: Boolean = false,
    val canPayInside: Boolean = false,
    val isFueling: Boolean = false
) {
    enum class Mode {
        Home,
        Wallet,
        Profile
    }

    companion object {
        /**
         * Shared instance equal to HomeNavigationState().
         */
        val Default = HomeNavigationState()
    }
}
