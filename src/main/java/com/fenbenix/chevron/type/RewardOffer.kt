package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardOffer {
  companion object {
    /**
     * Evaluated once, when the companion object is first initialised.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardOffer")
  }
}
