package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class ReferralProgramSenderConfiguration {
  companion object {
    /**
     * Initialised on first companion access, then reused for every later read.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("ReferralProgramSenderConfiguration")
  }
}
