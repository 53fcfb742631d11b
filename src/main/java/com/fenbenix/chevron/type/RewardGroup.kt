package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RewardGroup {
  companion object {
    /**
     * The name literal must be edited by hand if the type changes.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RewardGroup")
  }
}
