/*
 * Events from the PIN screen: back, and edits to the PIN and its confirmation.
 */
package com.fenbenix.chevron.feature.security.pin.create

sealed class CreatePinInteraction {
    data object Back : CreatePinInteraction()
    data class CreatePinChange(val value: String) : CreatePinInteraction()
    data class VerifyPinChange(val value: String) : CreatePinInteraction()
}
