package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardDiscountCheckpoint {
  companion object {
    /**
     * Held in the companion, so one value serves every RewardDiscountCheckpoint use.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardDiscountCheckpoint")
  }
}
