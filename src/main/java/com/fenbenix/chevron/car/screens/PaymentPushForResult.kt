/*
 * Pushes the payment selection screen for a result and delivers that result to the fueling details
 * screen.
 */
package com.fenbenix.chevron.car.screens

internal operator fun PaymentPushForResult.invoke() {
    screen.screenManager.pushForResult(screen, PaymentPushResultListener(screen, fuelingScreen))
}

internal class PaymentPushForResult(val screen: SelectPaymentScreen, val fuelingScreen: FuelingDetailsScreen)
