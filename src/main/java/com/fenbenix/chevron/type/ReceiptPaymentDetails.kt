package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Payment details for a receipt.
 */
class ReceiptPaymentDetails {
  companion object {
    /**
     * The literal name won't follow a class rename; change it alongside.
     */
    val objectType: ObjectType = ObjectType.Builder("ReceiptPaymentDetails").build()
  }
}
