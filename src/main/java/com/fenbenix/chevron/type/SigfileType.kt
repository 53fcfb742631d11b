/*
 * Exposes only an ObjectType descriptor named SigfileType, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class SigfileType {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("SigfileType").build()
  }
}
