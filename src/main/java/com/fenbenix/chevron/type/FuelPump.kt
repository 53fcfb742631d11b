package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * A fuel pump
 */
class FuelPump {
  companion object {
    /**
     * The type name is passed as a literal, kept apart from the class name.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("FuelPump")
  }
}
