/*
 * Mutable circle geometry: rounds to an integer bounding Rect and gives the angle from its centre
 * to a point.
 */
package com.fenbenix.chevron.utils.custom.wheel

import android.graphics.Rect

import kotlin.math.atan2
import kotlin.math.roundToInt

class Circle(var centerX: Float, var centerY: Float, var radius: Float) {

    constructor() : this(0f, 0f, 0f)

    fun toRect(): Rect {
        return Rect(
            (centerX - radius).roundToInt(),
            (centerY - radius).roundToInt(),
            (centerX + radius).roundToInt(),
            (centerY + radius).roundToInt()
        )
    }

    /**
     * Screen y grows downward, so centerY - y flips it: angles run counter-clockwise from +x in
     * (-180, 180], and a point straight above the centre gives 90.
     */
    fun angleTo(x: Float, y: Float): Float {
        return Math.toDegrees(
            atan2(
                centerY - y,
                x - centerX
            ).toDouble()
        )
            .toFloat()
    }

    override fun toString(): String {
        return "Radius: $radius X: $centerX Y: $centerY"
    }

    companion object
}
