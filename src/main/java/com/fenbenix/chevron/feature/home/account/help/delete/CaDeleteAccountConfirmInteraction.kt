/*
 * Closed set of user actions the confirm step can report; typed text and the cancel label carry
 * values, the others nothing.
 */
package com.fenbenix.chevron.feature.home.account.help.delete

sealed class CaDeleteAccountConfirmInteraction {
    data object CheckboxClick : CaDeleteAccountConfirmInteraction()
    data class ConfirmationTextChanged(val text: String) : CaDeleteAccountConfirmInteraction()
    data object SubmitClick : CaDeleteAccountConfirmInteraction()
    data class CancelClick(val cta: String) : CaDeleteAccountConfirmInteraction()
}
