/*
 * Holds the Apollo GraphQL ObjectType named Address, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class Address {
  companion object {
    public val objectType: ObjectType = ObjectType.Builder("Address").build()
  }
}
