/*
 * Commands for the wheel animation: start it, or stop it with an optional index.
 */
package com.fenbenix.chevron.feature.offers.wheel

sealed class WheelAnimationCommand {
    data object Start : WheelAnimationCommand()

    data class Stop(val index: Int?) : WheelAnimationCommand()
}
