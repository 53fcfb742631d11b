package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The message payload for purchasing an offer.
 */
class PurchaseOfferMessagePayload {
  companion object {
    /**
     * Initialized lazily with the companion, once, and reused on every read.
     */
    val objectType: ObjectType = ObjectType.Builder("PurchaseOfferMessagePayload").build()
  }
}
