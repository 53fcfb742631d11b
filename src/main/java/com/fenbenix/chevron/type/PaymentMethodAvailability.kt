package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * No instance state; its single value is the companion's objectType.
 */
class PaymentMethodAvailability {
  companion object {
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("PaymentMethodAvailability")
  }
}
