package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * The payload result for purchasing an offer.
 */
class PurchaseOfferPayload {
  companion object {
    /**
     * The literal name must be edited by hand if this class is renamed.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("PurchaseOfferPayload")
  }
}
