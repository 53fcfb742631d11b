package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * No instance members; the companion holds the single objectType value.
 */
class PaymentMethodSummary {
  companion object {
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("PaymentMethodSummary")
  }
}
