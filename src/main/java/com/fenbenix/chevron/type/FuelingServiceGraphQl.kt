/*
 * Builds the Apollo ObjectType for GraphQL type FuelingServiceGraphQl when the companion loads.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Represents a fueling service
 */
class FuelingServiceGraphQl {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("FuelingServiceGraphQl").build()
  }
}
