/*
 * Maps the API fulfilled-offer category onto the receipt model's own offer type, one case for each
 * known category.
 */
package com.fenbenix.chevron.model.receipt

import com.fenbenix.chevron.type.FulfilledOfferCategory

fun FulfilledOfferCategory.fromApi(): ReceiptFulfilledOfferType? = when (this) {
    FulfilledOfferCategory.Petrol -> ReceiptFulfilledOfferType.PETROL
    FulfilledOfferCategory.Present -> ReceiptFulfilledOfferType.PRESENT
    FulfilledOfferCategory.Store -> ReceiptFulfilledOfferType.STORE
    // An unknown category maps to null, which makes ApiFulfilledOffer.fromApi return null for that
    // offer.
    FulfilledOfferCategory.UNKNOWN__ -> null
}
