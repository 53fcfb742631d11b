package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardOfferRetailer {
  companion object {
    /**
     * The name is a plain literal, unchecked against the class name.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardOfferRetailer")
  }
}
