/*
 * Holds the id, title and body text shown after an offer is activated, along with an optional
 * offer that defaults to null.
 */
package com.fenbenix.chevron.model.offer

data class OfferActivationResult(
    val id: String,
    val title: String,
    val text: String,
    val offer: Offer? = null,
) {
    companion object {
        /**
         * Fixed sample value whose offer is Offer.STUB.
         */
        val STUB =
            OfferActivationResult(
                id = "id",
                title = "You have an activated rebate!",
                text = "Pay using the app or enter your phone number when checking out. Within 48 hours, you will receive an email with your rebate details.",
                offer = Offer.STUB,
            )
    }
}
