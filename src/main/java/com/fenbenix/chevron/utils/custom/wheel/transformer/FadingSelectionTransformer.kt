/*
 * Fades an item's drawable as its normalized offset leaves zero.
 */
package com.fenbenix.chevron.utils.custom.wheel.transformer

import android.graphics.drawable.Drawable

import com.fenbenix.chevron.utils.custom.wheel.WheelView

import kotlin.math.abs
import kotlin.math.pow

class FadingSelectionTransformer : WheelSelectionTransformer {
    override fun transform(drawable: Drawable, itemState: WheelView.ItemState) {
        // Alpha is 255 at offset 0 and 0 at |offset| 1; at 0.5, (1 - 0.177) * 255 gives 209, and
        // the when clamps beyond.
        val value = ((1 - abs(itemState.normalizedOffset).toDouble().pow(2.5)) * 255).toInt()
        val alpha = when {
            value > 255 -> 255
            value < 0 -> 0
            else -> value
        }
        drawable.alpha = alpha
    }
}
