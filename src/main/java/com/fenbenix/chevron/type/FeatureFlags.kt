package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The flags of a Feature
 */
class FeatureFlags {
  companion object {
    /**
     * A literal type name is passed, so it is not tied to the class name.
     */
    val objectType: ObjectType = ObjectType.Builder("FeatureFlags").build()
  }
}
