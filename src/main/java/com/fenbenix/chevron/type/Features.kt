package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Represents a list of available features
 */
class Features {
  companion object {
    /**
     * This literal name is passed as is, independent of the class name.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("Features")
  }
}
