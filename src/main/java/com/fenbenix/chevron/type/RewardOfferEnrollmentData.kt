package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardOfferEnrollmentData {
  companion object {
    /**
     * Built lazily with the companion and never rebuilt afterwards.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardOfferEnrollmentData")
  }
}
