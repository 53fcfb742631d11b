/*
 * Result of a successful offer purchase; every field has a default of null, Unknown or zero, so
 * the model can be built from partial data.
 */
package com.fenbenix.chevron.model.offer

import com.fenbenix.chevron.model.ImageUrlType

data class PurchaseOfferSuccess(
  val id: String? = null,
  val title: String? = null,
  val subtitle: String? = null,
  val imageUrl: String? = null,
  val imageUrlType: ImageUrlType = ImageUrlType.Unknown,
  val text: String? = null,
  val subtext: String? = null,
  val count: Int = 0,
  val retailer: OfferRetailer? = null
) {

  companion object {
    /**
     * Sample with count 7 and no image; its retailer is taken from Offer.STUB, so it follows that
     * stub.
     */
    val STUB = PurchaseOfferSuccess(
      id = "1",
      title = "Reward redeemed!",
      subtitle = "You can grab your reward at the nearest participating store.",
      imageUrl = null,
      imageUrlType = ImageUrlType.Unknown,
      text = "Free Medium Coffee",
      subtext = null,
      count = 7,
      retailer = Offer.STUB.retailer
    )
  }
}
