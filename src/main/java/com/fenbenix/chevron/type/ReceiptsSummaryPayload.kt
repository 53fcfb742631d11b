package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * A payload of receipt summaries.
 */
class ReceiptsSummaryPayload {
  companion object {
    /**
     * The literal name is separate from the class name; keep both in step.
     */
    val objectType: ObjectType = ObjectType.Builder("ReceiptsSummaryPayload").build()
  }
}
