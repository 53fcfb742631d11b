package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * GenerateAchUrlPayload
 */
class GenerateAchUrlPayload {
  companion object {
    /**
     * The literal name passed here is independent of the Kotlin class name.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("GenerateAchUrlPayload")
  }
}
