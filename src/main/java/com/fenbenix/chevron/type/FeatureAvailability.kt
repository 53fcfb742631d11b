package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The configuration relevant for a Feature
 */
class FeatureAvailability {
  companion object {
    /**
     * The type name is a literal and must stay in step with the schema.
     */
    val objectType: ObjectType = ObjectType.Builder("FeatureAvailability").build()
  }
}
