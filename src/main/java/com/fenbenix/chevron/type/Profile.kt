package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * A user profile.
 */
class Profile {
  companion object {
    /**
     * Created once on first companion access and shared from then on.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("Profile")
  }
}
