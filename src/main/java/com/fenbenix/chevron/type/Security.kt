/*
 * Exposes only an ObjectType descriptor named Security, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class Security {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("Security").build()
  }
}
