/*
 * Handles the car wash screen's result. A CarWash result sets the fueling screen's selectedCarWash
 * to its isValidOrNull value, and null or any other type changes nothing.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.OnScreenResultListener

import com.fenbenix.chevron.model.CarWash

internal class CarWashResultListener(carWashScreen: SelectCarwashScreen, private val screen: FuelingDetailsScreen) :
    OnScreenResultListener {
    override fun onScreenResult(result: Any?) {
        (result as? CarWash)?.let {
            screen.selectedCarWash = it.isValidOrNull()
        }
    }
}
