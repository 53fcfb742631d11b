/*
 * The complete set of user actions on the card confirmation screen. Each click variant carries its
 * cta string, and BackClick carries no data.
 */
package com.fenbenix.chevron.feature.home.account.card

sealed class ConfirmPlccInteraction {
    data class TextMeClick(val cta: String) : ConfirmPlccInteraction()
    data class CallMeClick(val cta: String) : ConfirmPlccInteraction()
    data class SelectPhoneNumberClick(val cta: String) : ConfirmPlccInteraction()
    data class CallCardIssuerClick(val cta: String) : ConfirmPlccInteraction()
    data class ContactCustomerServiceClick(val cta: String) : ConfirmPlccInteraction()
    data object BackClick : ConfirmPlccInteraction()
}
