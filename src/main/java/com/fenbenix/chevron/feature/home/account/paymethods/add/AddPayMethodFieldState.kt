/*
 * Holds the visibility, enabled and limit flags for one add-payment option, with two preset
 * combinations.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add

data class AddPayMethodFieldState(
    val show: Boolean = false,
    val isEnabled: Boolean = false,
    val isLimitReached: Boolean = false,
) {
    companion object {
        val defaultState = AddPayMethodFieldState(true, true, false)

        /**
         * Visible but disabled, with no limit flagged.
         */
        fun showOnly(): AddPayMethodFieldState {
            return AddPayMethodFieldState(true, false, false)
        }
    }
}
