package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardOfferPayload {
  companion object {
    /**
     * One instance per process, created when the companion first initialises.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardOfferPayload")
  }
}
