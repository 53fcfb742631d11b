/*
 * Converts API sweepstake data into Sweepstake models, with the list converter passing each item
 * to the single-item converter.
 */
package com.fenbenix.chevron.model.offer.sweepstake

import com.fenbenix.chevron.GetSweepstakes
import com.fenbenix.chevron.fragment.ApiSweepstake
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.model.offer.fromApi

/**
 * A null outer field or null list yields an empty list.
 */
fun GetSweepstakes.Data.fromApi() =
  sweepstakes?.sweepstakes.orEmpty()
    .map { it.apiSweepstake.fromApi() }

/**
 * Missing terms become an empty string. A retailer is built only when both nested retailer objects
 * are present, and it receives this sweepstake's id.
 */
fun ApiSweepstake.fromApi() = Sweepstake(
  id = id,
  title = title,
  subTitle = subtext,
  description = description,
  imageUrl = imageUrl,
  imageUrlType = imageUrlType.fromApi(),
  retailer = offerRetailer?.apiOfferRetailer?.fromApi(id),
  pointsPerEntry = pointCost,
  purchasedEntries = purchasedEntries,
  terms = termsConditions ?: "",
  expirationDate = expiresOn,
)
