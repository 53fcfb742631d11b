package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Used to express a user's preferences
 */
class UserPreferencesType {
  companion object {
    @JvmField
    val type: ObjectType = ApiMiscUtils.buildObjectType("UserPreferencesType")
  }
}
