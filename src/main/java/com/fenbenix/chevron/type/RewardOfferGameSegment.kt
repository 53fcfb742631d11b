package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardOfferGameSegment {
  companion object {
    /**
     * The string must be changed separately if this type is renamed.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardOfferGameSegment")
  }
}
