package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * A summary of a receipt.
 */
class ReceiptSummary {
  companion object {
    /**
     * Created once with the companion and shared by every reader afterwards.
     */
    val objectType: ObjectType = ObjectType.Builder("ReceiptSummary").build()
  }
}
