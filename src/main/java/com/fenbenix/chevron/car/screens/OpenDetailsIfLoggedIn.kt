package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen

// 6) Coroutine body that re-checks the login state of the Car screen.
//    Only launches fuel-up from the store details screen if the user is logged in.
class OpenDetailsIfLoggedIn(
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen,
    private val value: Any?
) {
    /**
     * Reads login state when it runs, not when the sign-in result arrived; when logged out,
     * nothing is launched.
     */
    suspend fun run() {
        if (screen.isLoggedIn()) {
            detailsScreen.fuelUp()
        }
    }
}
