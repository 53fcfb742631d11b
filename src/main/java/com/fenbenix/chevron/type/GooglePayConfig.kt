package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Google Pay (GPay) Configuration details
 */
class GooglePayConfig {
  companion object {
    /**
     * The type name is a literal kept apart from the class name.
     */
    val objectType: ObjectType = ObjectType.Builder("GooglePayConfig").build()
  }
}
