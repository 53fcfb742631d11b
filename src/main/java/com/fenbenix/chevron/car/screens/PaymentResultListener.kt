/*
 * Handles the payment screen's result. Only a PayMethod result is written to selectedPayMethod,
 * and every other result is ignored.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener

import com.fenbenix.chevron.model.PayMethod

internal class PaymentResultListener(paymentScreen: SelectPaymentScreen, private val screen: FuelingDetailsScreen) :
    OnScreenResultListener {
    override fun onScreenResult(result: Any?) {
        (result as? PayMethod)?.let {
            screen.selectedPayMethod = it
        }
    }
}
