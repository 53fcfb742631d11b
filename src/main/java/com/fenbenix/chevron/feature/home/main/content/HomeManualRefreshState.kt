/*
 * Holds the manual refresh flags: whether one runs and is allowed.
 */
package com.fenbenix.chevron.feature.home.main.content

data class HomeManualRefreshState(
    val inProgress: Boolean = false,
    val isAvailable: Boolean = true,
) {
    companion object {
        val defaultState = HomeManualRefreshState()
    }
}
