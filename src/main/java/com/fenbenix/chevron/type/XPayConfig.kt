package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class XPayConfig {
  companion object {
    @JvmField
    val type: ObjectType = ApiMiscUtils.buildObjectType("XPayConfig")
  }
}
