package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class Security {
  companion object {
    /**
     * Built once from the literal and reused by every reader.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("Security")
  }
}
