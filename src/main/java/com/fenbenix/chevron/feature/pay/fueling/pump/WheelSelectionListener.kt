/*
 * Highlights the wheel item just selected, puts the previous one back to the plain colour, and
 * reports the pump number found at the same index.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

import android.graphics.drawable.Drawable

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.fenbenix.chevron.utils.custom.wheel.WheelView

class WheelSelectionListener(
    private val unselectedColor: Int,
    private val selectedColor: Int,
    private val onPumpSelected: (FuelingPumpInteraction) -> Unit,
    private val pumpNumbers: IntArray
) : WheelView.OnWheelItemSelectListener {
    /**
     * The drawable tinted last; it is null until the first selection.
     */
    private var selectedDrawable: Drawable? = null

    override fun onWheelItemSelected(parent: WheelView, drawable: Drawable?, index: Int) {
        // Restore the previously selected item before highlighting the new one.
        selectedDrawable?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                unselectedColor, BlendModeCompat.SRC_ATOP
            )
        )
        // It is stored before tinting, so the next selection can restore exactly this item.
        selectedDrawable = drawable
        drawable?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                selectedColor, BlendModeCompat.SRC_ATOP
            )
        )
        // The index maps straight into pumpNumbers, so choosing the dot at index 0 reports
        // pumpNumbers[0].
        onPumpSelected(FuelingPumpInteraction.PumpSelected(pumpNumbers[index]))
    }
}
