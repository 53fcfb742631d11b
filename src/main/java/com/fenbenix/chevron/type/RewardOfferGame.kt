package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardOfferGame {
  companion object {
    /**
     * Shared static value; created the first time the companion loads.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardOfferGame")
  }
}
