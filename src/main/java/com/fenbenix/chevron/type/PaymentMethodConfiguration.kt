package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Carries no fields; the companion's objectType is the only stored value.
 */
class PaymentMethodConfiguration {
  companion object {
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("PaymentMethodConfiguration")
  }
}
