/*
 * Handles the payment screen's result. A PayMethod becomes the fueling screen's selected method,
 * and null or any other type leaves it unchanged.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener

import com.fenbenix.chevron.model.PayMethod

internal class PaymentPushResultListener(paymentScreen: SelectPaymentScreen, private val screen: FuelingDetailsScreen) :
    OnScreenResultListener {
    override fun onScreenResult(result: Any?) {
        (result as? PayMethod)?.let {
            screen.selectedPayMethod = it
        }
    }
}
