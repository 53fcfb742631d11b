package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class IdentityVerificationSubmitPayload {
  companion object {
    /**
     * Built once, when the companion is first accessed, from this name.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("IdentityVerificationSubmitPayload")
  }
}
