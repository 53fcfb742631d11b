package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardConfiguration {
  companion object {
    /**
     * The string is fixed here, independent of the Kotlin class name.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardConfiguration")
  }
}
