package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class SigfileType {
  companion object {
    /**
     * Lazily created with the companion object and shared thereafter by callers.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("SigfileType")
  }
}
