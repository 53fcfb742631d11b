/*
 * Overwrites an item's bounds with a square around its circle, scaled by its offset.
 */
package com.fenbenix.chevron.utils.custom.wheel.transformer

import android.graphics.Rect

import com.fenbenix.chevron.utils.custom.wheel.WheelView

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class ScalingItemTransformer : WheelItemTransformer {
    override fun transform(itemState: WheelView.ItemState, itemBounds: Rect) {
        // Capped at 1.12 near offset 0, the scale reaches 1.0 at |offset| about 10.7 and bottoms
        // at 0.9 from 17.86; offset 10 gives 1.01.
        val scaleFactor = min(1.12f, 1.15f - min(0.25f, abs(itemState.offset * 0.014f)))
        val circle = itemState.circle
        val radius = circle.radius * scaleFactor
        val cX = circle.centerX
        val cY = circle.centerY
        itemBounds.set(
            (cX - radius).roundToInt(),
            (cY - radius).roundToInt(),
            (cX + radius).roundToInt(),
            (cY + radius).roundToInt()
        )
    }
}
