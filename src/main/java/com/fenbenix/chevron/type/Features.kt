package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Represents a list of available features
 */
class Features {
  companion object {
    /**
     * This literal name is passed as is, independent of the class name.
     */
    val objectType: ObjectType = ObjectType.Builder("Features").build()
  }
}
