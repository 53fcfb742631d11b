/*
 * Supplies one text drawable per entry of pumpNumbers to a WheelAdapter, all in the same colour.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import com.fenbenix.chevron.utils.custom.TextDrawable
import com.fenbenix.chevron.utils.custom.wheel.WheelAdapter

class PumpNumberWheelAdapter(
    private val pumpNumbers: IntArray,
    private val firstItemTextSize: Float,
    private val textSize: Float,
    @ColorInt private val textColor: Int
) : WheelAdapter {
    override fun getCount(): Int {
        return pumpNumbers.size
    }

    // The first item shows a dot instead of a pump number.
    override fun getItemDrawable(index: Int): Drawable {
        return TextDrawable(
            textColor,
            if (index == 0) "\u2b24" else pumpNumbers[index].toString(),
            if (index == 0) firstItemTextSize else textSize
        )
    }
}
