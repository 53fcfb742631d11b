/*
 * Inflates the pump selection wheel layout and wires its wheel view to an adapter and a selection
 * listener. Both are built from the same array, which has an extra leading entry ahead of the pump
 * numbers, so a wheel position means the same value to both.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.VPumpSelectionWheelBinding

class FuelingPumpWheelFactory (
    private val wheelIndex: Int,
    private val startIndex: Int,
    private val onItemSelected: (Int?) -> Unit,
    private val values: IntArray
) : (LayoutInflater, ViewGroup, Boolean) -> VPumpSelectionWheelBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, boolean: Boolean): VPumpSelectionWheelBinding {
        // The third argument is passed through as the inflater's attach-to-parent flag.
        val binding = DataBindingUtil.inflate<VPumpSelectionWheelBinding>(inflater, R.layout.v_pump_selection_wheel, parent, boolean)

        // Truncating the pixel dimension drops any fraction, so 17.6 becomes 17.0.
        val textSizePx = parent.context.resources.getDimension(R.dimen.pump_wheel_text_size).toInt().toFloat()
        val dotSizePx = parent.context.resources.getDimension(R.dimen.pump_wheel_dot_size).toInt().toFloat()

        // leading blank entry ahead of the pump numbers
        val listWithBlank = intArrayOf(0) + values

        // Listener and adapter share one array, so with values [3, 5] the list is [0, 3, 5] and
        // position 1 is pump 3 for both.
        binding.wheelView.setOnWheelItemSelectedListener(WheelItemSelectedListener(wheelIndex, startIndex, onItemSelected, listWithBlank))
        binding.wheelView.adapter = WheelAdapter(listWithBlank, dotSizePx, textSizePx, wheelIndex)

        return binding
    }
}
