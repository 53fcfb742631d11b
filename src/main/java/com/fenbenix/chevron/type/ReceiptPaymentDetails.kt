package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Payment details for a receipt.
 */
class ReceiptPaymentDetails {
  companion object {
    /**
     * The literal name won't follow a class rename; change it alongside.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("ReceiptPaymentDetails")
  }
}
