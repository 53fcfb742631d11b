package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class ReferralProgramConfigurationPayload {
  companion object {
    /**
     * The type name is a literal; renaming the class leaves it unchanged.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("ReferralProgramConfigurationPayload")
  }
}
