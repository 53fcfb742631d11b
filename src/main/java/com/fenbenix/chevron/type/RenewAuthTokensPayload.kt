package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class RenewAuthTokensPayload {
  companion object {
    /**
     * A single shared instance, created lazily with the companion object.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("RenewAuthTokensPayload")
  }
}
