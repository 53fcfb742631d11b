package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardOfferAchievementProgress {
  companion object {
    /**
     * One shared ObjectType, built from the literal name on first access.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardOfferAchievementProgress")
  }
}
