package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardOfferVisualContent {
  companion object {
    /**
     * Initialised on first access to the companion, then shared by callers.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardOfferVisualContent")
  }
}
