package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * The number of a gift card
 */
class GiftCardNumberType {
  companion object {
    /**
     * Singular "Number" here, unlike the plural type GiftCardNumbersType.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("GiftCardNumberType")
  }
}
