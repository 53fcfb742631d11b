package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * A payload result type for returning a user's profile
 */
class ProfilePayloadType {
  companion object {
    /**
     * The name string is a literal; a class rename leaves it as written.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("ProfilePayloadType")
  }
}
