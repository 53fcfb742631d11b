/*
 * Exposes a shared Apollo ObjectType named UserPaymentMethods as a static field.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class UserPaymentMethods {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder("UserPaymentMethods").build()
  }
}
