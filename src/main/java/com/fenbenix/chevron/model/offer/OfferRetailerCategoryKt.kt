/*
 * Maps the API's retailer category enum onto the app's own OfferRetailerCategory.
 */
package com.fenbenix.chevron.model.offer

import com.fenbenix.chevron.type.RewardOfferRetailerCategory

fun RewardOfferRetailerCategory.fromApi(): OfferRetailerCategory {
  return when (this) {
    // Both unknown API values end up as Unknown; the when has no else branch, so it must list
    // every API constant.
    RewardOfferRetailerCategory.Unknown,
    RewardOfferRetailerCategory.UNKNOWN__ -> OfferRetailerCategory.Unknown
    RewardOfferRetailerCategory.Local -> OfferRetailerCategory.Local
    RewardOfferRetailerCategory.ExtraMile -> OfferRetailerCategory.ExtraMile
  }
}
