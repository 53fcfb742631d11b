package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * The payload result for purchasing a voucher offer.
 */
class PurchaseVoucherOfferPayload {
  companion object {
    /**
     * Built once on first access to the companion; every caller sees one instance.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("PurchaseVoucherOfferPayload")
  }
}
