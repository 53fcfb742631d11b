package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * The message payload for purchasing an offer.
 */
class PurchaseOfferMessagePayload {
  companion object {
    /**
     * Initialized lazily with the companion, once, and reused on every read.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("PurchaseOfferMessagePayload")
  }
}
