package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Has no members of its own; only the companion holds a value.
 */
class PaymentDiscountSettings {
  companion object {
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("PaymentDiscountSettings")
  }
}
