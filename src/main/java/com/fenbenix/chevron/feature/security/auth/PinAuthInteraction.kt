/*
 * User events that the PIN screen reports upward: a reset carrying a string, a changed PIN value,
 * and a back request.
 */
package com.fenbenix.chevron.feature.security.auth

sealed class PinAuthInteraction {
    data class ResetPin(val cta: String) : PinAuthInteraction()
    data class EnterPinChange(val value: String) : PinAuthInteraction()
    data object Back : PinAuthInteraction()
}
