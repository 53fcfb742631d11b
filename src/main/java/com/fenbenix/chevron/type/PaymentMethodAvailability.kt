/*
 * Carries no instance data; its companion builds the Apollo ObjectType "PaymentMethodAvailability"
 * once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class PaymentMethodAvailability {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("PaymentMethodAvailability").build()
  }
}
