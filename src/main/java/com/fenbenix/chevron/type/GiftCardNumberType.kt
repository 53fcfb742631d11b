package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The number of a gift card
 */
class GiftCardNumberType {
  companion object {
    /**
     * Singular "Number" here, unlike the plural type GiftCardNumbersType.
     */
    val objectType: ObjectType = ObjectType.Builder("GiftCardNumberType").build()
  }
}
