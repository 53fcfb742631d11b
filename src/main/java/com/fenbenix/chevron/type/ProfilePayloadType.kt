package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * A payload result type for returning a user's profile
 */
class ProfilePayloadType {
  companion object {
    /**
     * The name string is a literal; a class rename leaves it as written.
     */
    val objectType: ObjectType = ObjectType.Builder("ProfilePayloadType").build()
  }
}
