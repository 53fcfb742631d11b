package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen

// 6) Coroutine body that re-checks the login state of the Car screen.
//    Only launches fuel-up from the store details screen if the user is logged in.
class OpenDetailsIfLoggedInAlt(
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen,
    private val value: Any?
) {
    /**
     * Reads login state at run time; when logged out it returns without launching fuel-up.
     */
    suspend fun run() {
        if (screen.isLoggedIn()) {
            detailsScreen.fuelUp()
        }
    }
}
