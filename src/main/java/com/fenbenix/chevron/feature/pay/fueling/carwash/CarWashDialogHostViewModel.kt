package com.fenbenix.chevron.feature.pay.fueling.carwash

import com.fenbenix.chevron.model.CarWash

/**
 * The view model of a screen that opens the car wash picker: it takes the car wash chosen there.
 */
interface CarWashDialogHostViewModel {
    fun setCarWash(carWash: CarWash)
}
