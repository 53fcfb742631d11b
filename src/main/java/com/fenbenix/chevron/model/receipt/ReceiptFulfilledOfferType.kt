package com.fenbenix.chevron.model.receipt

/**
 * Category of an offer fulfilled with a purchase.
 */
enum class ReceiptFulfilledOfferType {
    PETROL,
    PRESENT,
    STORE,
}
