package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Used to express a user's preferences
 */
class UserPreferencesType {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder("UserPreferencesType").build()
  }
}
