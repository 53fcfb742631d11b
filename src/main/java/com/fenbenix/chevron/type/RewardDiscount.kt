package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardDiscount {
  companion object {
    /**
     * Created once on first companion access; all readers see that instance.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardDiscount")
  }
}
