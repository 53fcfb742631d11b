/*
 * Turns a string callback into an age-confirmation interaction: mode 0 sends Submit, and any other
 * mode sends Back, ignoring the string.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation

class ButtonActionHandler(
    private val onInteraction: (AgeConfirmationInteraction) -> Unit,
    private val mode: Int,
) : (String) -> Unit {

    override fun invoke(data: String) {
        when (mode) {
            0 -> onInteraction(AgeConfirmationInteraction.Submit)
            else -> onInteraction(AgeConfirmationInteraction.Back)
        }
    }
}
