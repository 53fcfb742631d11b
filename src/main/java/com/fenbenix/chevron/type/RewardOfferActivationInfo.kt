package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardOfferActivationInfo {
  companion object {
    /**
     * The literal name is not tied to the class by the compiler.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardOfferActivationInfo")
  }
}
