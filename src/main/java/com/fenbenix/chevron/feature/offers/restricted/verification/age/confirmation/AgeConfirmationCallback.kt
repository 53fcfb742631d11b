/*
 * Maps a String callback onto one AgeConfirmationInteraction sent to onInteraction.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation

// Variant 0 submits, any other variant goes back.
class AgeConfirmationCallback(private val onInteraction: (AgeConfirmationInteraction) -> Unit, private val variant: Int) :
    (String) -> Unit {
    /**
     * The text is ignored, so every call on one instance sends the same interaction.
     */
    override fun invoke(text: String) {
        when (variant) {
            0 -> onInteraction(AgeConfirmationInteraction.Submit)
            else -> onInteraction(AgeConfirmationInteraction.Back)
        }
    }
}
