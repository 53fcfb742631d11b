/*
 * Maps the entered PIN string to an EditPinInteraction by mode (0 CheckPinChange, 1 ResetPin, 2
 * CreatePinChange, any other VerifyPinChange) and passes it to the callback.
 */
package com.fenbenix.chevron.feature.security.pin.edit

internal class EditPinInteractionDispatcher(
    private val callback: (EditPinInteraction) -> Unit,
    private val mode: Int
) : (String) -> Unit {

    override fun invoke(pin: String) {
        when (mode) {
            0 -> callback(EditPinInteraction.CheckPinChange(pin))
            1 -> callback(EditPinInteraction.ResetPin(pin))
            2 -> callback(EditPinInteraction.CreatePinChange(pin))
            else -> callback(EditPinInteraction.VerifyPinChange(pin))
        }
    }
}
