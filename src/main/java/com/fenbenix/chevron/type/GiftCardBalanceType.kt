package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The available balance on a gift card
 */
class GiftCardBalanceType {
  companion object {
    /**
     * The literal type name must be changed by hand on any rename.
     */
    val objectType: ObjectType = ObjectType.Builder("GiftCardBalanceType").build()
  }
}
