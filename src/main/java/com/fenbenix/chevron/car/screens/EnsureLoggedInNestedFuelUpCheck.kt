/*
 * Calls fuelUp on the details screen when the given screen reports being logged in, and does no
 * thread switching itself.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen

class EnsureLoggedInNestedFuelUpCheck(
    private val screen: BaseChevronCarScreen,
    private val detailsScreen: StoreDetailsScreen,
    private val payload: Any?
) {
    suspend fun invokeSuspend() {
        if (screen.isLoggedIn()) {
            detailsScreen.fuelUp()
        }
    }
}
