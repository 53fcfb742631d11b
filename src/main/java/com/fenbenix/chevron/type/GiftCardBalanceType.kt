package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * The available balance on a gift card
 */
class GiftCardBalanceType {
  companion object {
    /**
     * The literal type name must be changed by hand on any rename.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("GiftCardBalanceType")
  }
}
