/*
 * Holds no data; it only exposes a shared Apollo ObjectType descriptor named InAuthRegisterType.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class InAuthRegisterType {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("InAuthRegisterType").build()
  }
}
