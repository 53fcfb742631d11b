/*
 * Gathers each observable part of the add-payment screen into one value, each part a read-only
 * StateFlow, and supplies a starting instance.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add

import com.chevron.extramile.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The per-option flows carry AddPayMethodFieldState, while progress, Google Pay and add-later
 * visibility are plain booleans, and titleId holds a string resource id.
 */
data class AddPayMethodState(
    val inProgress: StateFlow<Boolean>,
    val titleId: StateFlow<Int>,
    val showGPay: StateFlow<Boolean>,
    val ach: StateFlow<AddPayMethodFieldState>,
    val venmo: StateFlow<AddPayMethodFieldState>,
    val giftCard: StateFlow<AddPayMethodFieldState>,
    val creditCard: StateFlow<AddPayMethodFieldState>,
    val plcc: StateFlow<AddPayMethodFieldState>,
    val payPal: StateFlow<AddPayMethodFieldState>,
    val showAddLater: StateFlow<Boolean>
) {
    companion object {
        /**
         * The companion creates this once, so everyone who reads it shares the same flows. All
         * options start shown and enabled, nothing is in progress, and the title is the generic
         * add-payment string.
         */
        val defaultState = AddPayMethodState(
            inProgress = MutableStateFlow(false),
            titleId = MutableStateFlow(R.string.add_payment_method),
            showGPay = MutableStateFlow(true),
            ach = MutableStateFlow(AddPayMethodFieldState.defaultState),
            venmo = MutableStateFlow(AddPayMethodFieldState.defaultState),
            giftCard = MutableStateFlow(AddPayMethodFieldState.defaultState),
            creditCard = MutableStateFlow(AddPayMethodFieldState.defaultState),
            plcc = MutableStateFlow(AddPayMethodFieldState.defaultState),
            payPal = MutableStateFlow(AddPayMethodFieldState.defaultState),
            showAddLater = MutableStateFlow(true)
        )
    }
}
