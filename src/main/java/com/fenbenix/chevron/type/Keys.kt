package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class Keys {
  companion object {
    /**
     * Shared single instance, created on first companion access, for type "Keys".
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("Keys")
  }
}
