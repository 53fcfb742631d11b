/*
 * Exposes a shared Apollo ObjectType named XPayConfig as a static field.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class XPayConfig {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder("XPayConfig").build()
  }
}
