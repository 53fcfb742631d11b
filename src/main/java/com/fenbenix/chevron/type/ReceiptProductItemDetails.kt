package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Product item details for a receipt.
 */
class ReceiptProductItemDetails {
  companion object {
    /**
     * Built on first companion access; later reads return the same value.
     */
    val objectType: ObjectType = ObjectType.Builder("ReceiptProductItemDetails").build()
  }
}
