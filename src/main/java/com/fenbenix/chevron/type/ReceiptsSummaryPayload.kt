package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * A payload of receipt summaries.
 */
class ReceiptsSummaryPayload {
  companion object {
    /**
     * The literal name is separate from the class name; keep both in step.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("ReceiptsSummaryPayload")
  }
}
