package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * A summary of a receipt.
 */
class ReceiptSummary {
  companion object {
    /**
     * Created once with the companion and shared by every reader afterwards.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("ReceiptSummary")
  }
}
