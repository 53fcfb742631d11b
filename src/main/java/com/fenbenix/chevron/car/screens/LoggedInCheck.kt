/*
 * Calls MapScreen.showLoggedInContent for the map screen when the base screen reports a login, and
 * does nothing otherwise.
 */
package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen

class LoggedInCheck(
    private val baseScreen: BaseChevronCarScreen,
    private val mapScreen: MapScreen,
    private val result: Any?
) {

    suspend fun run() {
        if (baseScreen.isLoggedIn()) {
            MapScreen.showLoggedInContent(mapScreen)
        }
    }
}
