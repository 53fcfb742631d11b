/*
 * Pushes the car wash screen for a result and delivers that result to the fueling details screen.
 */
package com.fenbenix.chevron.car.screens

internal operator fun CarWashPushForResult.invoke() {
    screen.screenManager.pushForResult(screen, CarWashPushResultListener(screen, fuelingScreen))
}

internal class CarWashPushForResult(val screen: SelectCarwashScreen, val fuelingScreen: FuelingDetailsScreen)
