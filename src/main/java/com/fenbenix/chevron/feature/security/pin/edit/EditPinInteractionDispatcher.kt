package com.fenbenix.chevron.feature.security.pin.edit

internal class EditPinInteractionDispatcher(
    private val callback: (EditPinInteraction) -> Unit,
    private val mode: Int
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Modes 0 to 2 map to check, reset and create; any other value dispatches a verify change.
        when (mode) {
            0 -> callback(EditPinInteraction.CheckPinChange(it))
            1 -> callback(EditPinInteraction.ResetPin(it))
            2 -> callback(EditPinInteraction.CreatePinChange(it))
            else -> callback(EditPinInteraction.VerifyPinChange(it))
        }
    }
}
