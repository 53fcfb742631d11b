package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class InAuthRegisterType {
  companion object {
    /**
     * Initialized lazily with the companion, so the lookup runs once only.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("InAuthRegisterType")
  }
}
