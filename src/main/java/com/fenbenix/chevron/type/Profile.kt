/*
 * The companion builds the Apollo ObjectType named "Profile" once; instances hold nothing.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * A user profile.
 */
class Profile {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("Profile").build()
  }
}
