/*
 * Keeps one Apollo ObjectType named GeoLocationType as a property of the companion.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Represents a geographical location
 */
class GeoLocationType {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("GeoLocationType").build()
  }
}
