package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * The configuration relevant for a Feature
 */
class FeatureAvailability {
  companion object {
    /**
     * The type name is a literal and must stay in step with the schema.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("FeatureAvailability")
  }
}
