/*
 * Calls fuelUp on the store details screen only if the given screen reports a logged-in user;
 * otherwise it does nothing.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen

internal class DelayedFuelUpCoroutine(
    private val chevronScreen: BaseChevronCarScreen,
    private val storeDetailsScreen: StoreDetailsScreen,
    private val payload: Any?,
) {
    suspend operator fun invoke() {
        val loggedIn = chevronScreen.isLoggedIn()
        if (loggedIn) {
            storeDetailsScreen.fuelUp()
        }
    }
}
