package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The numbers of a gift card
 */
class GiftCardNumbersType {
  companion object {
    /**
     * Plural "Numbers" here, unlike the singular type GiftCardNumberType.
     */
    val objectType: ObjectType = ObjectType.Builder("GiftCardNumbersType").build()
  }
}
