/*
 * User actions on the add-card form; data objects carry nothing, while data classes carry the
 * field and value, or the CTA text.
 */
package com.fenbenix.chevron.feature.home.account.card.add

internal sealed class AddCreditCardInteractions {
    data object StartCardRecognition :
        AddCreditCardInteractions()

    data object Back : AddCreditCardInteractions()

    data class Proceed(
        val cta: String
    ) : AddCreditCardInteractions()

    data class ContactCustomerService(
        val cta: String
    ) : AddCreditCardInteractions()

    /**
     * moveFocus defaults to true, so callers must pass false to keep focus on the edited field.
     */
    data class ValueChanged(
        val field: AddCreditCardField,
        val value: String,
        val moveFocus: Boolean = true
    ) : AddCreditCardInteractions()

    data class FocusChanged(
        val field: AddCreditCardField
    ) : AddCreditCardInteractions()
}
