/*
 * Keeps the Apollo ObjectType for GraphQL type FuelPump, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * A fuel pump
 */
class FuelPump {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("FuelPump").build()
  }
}
