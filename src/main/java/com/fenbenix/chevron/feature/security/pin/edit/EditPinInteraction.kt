/*
 * Sealed set of events the edit-PIN screen sends to its handler: three PIN text changes, a reset
 * request carrying its tracking label, and back.
 */
package com.fenbenix.chevron.feature.security.pin.edit

sealed class EditPinInteraction {
    data class CreatePinChange(val value: String) : EditPinInteraction()
    data class VerifyPinChange(val value: String) : EditPinInteraction()
    data class CheckPinChange(val value: String) : EditPinInteraction()
    data class ResetPin(val cta: String) : EditPinInteraction()
    data object Back : EditPinInteraction()
}
