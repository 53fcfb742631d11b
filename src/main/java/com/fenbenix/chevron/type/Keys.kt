/*
 * Holds no data; it only exposes a shared Apollo ObjectType descriptor named Keys.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class Keys {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("Keys").build()
  }
}
