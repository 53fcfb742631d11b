package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * The numbers of a gift card
 */
class GiftCardNumbersType {
  companion object {
    /**
     * Plural "Numbers" here, unlike the singular type GiftCardNumberType.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("GiftCardNumbersType")
  }
}
