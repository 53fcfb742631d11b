package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Car wash details for a receipt.
 */
class ReceiptCarWashDetails {
  companion object {
    /**
     * The name string is fixed text, untouched by renaming this class.
     */
    val objectType: ObjectType = ObjectType.Builder("ReceiptCarWashDetails").build()
  }
}
