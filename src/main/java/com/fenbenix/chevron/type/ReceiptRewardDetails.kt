package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Reward details for a receipt.
 */
class ReceiptRewardDetails {
  companion object {
    /**
     * The name string is fixed text; renaming the class does not change it.
     */
    val objectType: ObjectType = ObjectType.Builder("ReceiptRewardDetails").build()
  }
}
