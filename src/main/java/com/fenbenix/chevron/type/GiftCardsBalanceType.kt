package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The balance available in the gift cards
 */
class GiftCardsBalanceType {
  companion object {
    /**
     * "GiftCards" is plural here, unlike the type GiftCardBalanceType.
     */
    val objectType: ObjectType = ObjectType.Builder("GiftCardsBalanceType").build()
  }
}
