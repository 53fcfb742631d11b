package com.fenbenix.chevron.type

/**
 * An input type for purchasing an offer.
 *
 * @property offerId The id of the offer to purchase.
 * @property count The number of offers to purchase.
 */
data class PurchaseOfferInput(
  val offerId: String,
  val count: Int
)
