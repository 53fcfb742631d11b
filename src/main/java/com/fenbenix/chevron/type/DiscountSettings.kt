/*
 * Builds one Apollo ObjectType named DiscountSettings, kept in the companion object.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Discounting configuration
 */
class DiscountSettings {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("DiscountSettings").build()
  }
}
