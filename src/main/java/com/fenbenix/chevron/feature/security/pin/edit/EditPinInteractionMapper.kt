/*
 * Turns each entered PIN string into an EditPinInteraction and passes it to the interact callback,
 * with the mode fixed at construction choosing the kind of interaction.
 */
package com.fenbenix.chevron.feature.security.pin.edit

class EditPinInteractionMapper(
    private val interact: (EditPinInteraction) -> Unit,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(pin: String) {
        // Any mode other than 0, 1 or 2 (for example 3 or -1) falls through to VerifyPinChange.
        when (mode) {
            0 -> interact.invoke(EditPinInteraction.CheckPinChange(pin))
            1 -> interact.invoke(EditPinInteraction.ResetPin(pin))
            2 -> interact.invoke(EditPinInteraction.CreatePinChange(pin))
            else -> interact.invoke(EditPinInteraction.VerifyPinChange(pin))
        }
    }
}
