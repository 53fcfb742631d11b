package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The payload result for purchasing an offer.
 */
class PurchaseOfferPayload {
  companion object {
    /**
     * The literal name must be edited by hand if this class is renamed.
     */
    val objectType: ObjectType = ObjectType.Builder("PurchaseOfferPayload").build()
  }
}
