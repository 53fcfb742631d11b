/*
 * Builder block for Place whose invoke applies no settings.
 */
package com.fenbenix.chevron.car.utils

import androidx.car.app.model.Place

class PlaceBuilderBlock() : (Place.Builder) -> Unit {
    override fun invoke(builder: Place.Builder) {
    }
}
