package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Represents a geographical location
 */
class GeoLocationType {
  companion object {
    /**
     * The type name is a literal, so renaming this class won't change it.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("GeoLocationType")
  }
}
