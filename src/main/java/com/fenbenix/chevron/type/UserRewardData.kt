package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class UserRewardData {
  companion object {
    @JvmField
    val type: ObjectType = ApiMiscUtils.buildObjectType("UserRewardData")
  }
}
