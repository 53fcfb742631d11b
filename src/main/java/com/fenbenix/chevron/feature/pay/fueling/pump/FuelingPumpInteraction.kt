/*
 * User actions on the pump screen: choosing a pump number, continuing with a cta, or closing.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

sealed class FuelingPumpInteraction {
    data class PumpSelected(val pumpNumber: Int) : FuelingPumpInteraction()

    data class ContinueSelected(val cta: String) : FuelingPumpInteraction()

    data object CloseSelected : FuelingPumpInteraction()
}
