package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RedeemPromoCodePayload {
  companion object {
    /**
     * Built once when the companion first loads and shared by every caller.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RedeemPromoCodePayload")
  }
}
