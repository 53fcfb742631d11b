package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The payload result for purchasing a voucher offer.
 */
class PurchaseVoucherOfferPayload {
  companion object {
    /**
     * Built once on first access to the companion; every caller sees one instance.
     */
    val objectType: ObjectType = ObjectType.Builder("PurchaseVoucherOfferPayload").build()
  }
}
