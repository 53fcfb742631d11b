/*
 * Models each user action on the wheel offer screen as one case of a sealed hierarchy; four cases
 * carry a cta string, two nullable.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

sealed class WheelOfferInteraction {
    data class Spin(val cta: String) : WheelOfferInteraction()
    data object SpinFinished : WheelOfferInteraction()
    data class Terms(val cta: String) : WheelOfferInteraction()
    data class DismissTerms(val cta: String?) : WheelOfferInteraction()
    data class ConsumeAward(val cta: String?) : WheelOfferInteraction()
    data object Back : WheelOfferInteraction()
}
