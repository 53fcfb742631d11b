/*
 * Handles the car wash screen's result. A CarWash result replaces the fueling screen's car wash
 * with its isValidOrNull value, and any other result is ignored.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener

import com.fenbenix.chevron.model.CarWash

internal class CarWashPushResultListener(carWashScreen: SelectCarwashScreen, private val screen: FuelingDetailsScreen) :
    OnScreenResultListener {
    override fun onScreenResult(result: Any?) {
        (result as? CarWash)?.let {
            screen.selectedCarWash = it.isValidOrNull()
        }
    }
}
