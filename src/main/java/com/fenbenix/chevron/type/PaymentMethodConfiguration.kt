/*
 * Provides the Apollo ObjectType "PaymentMethodConfiguration" through a companion value, with no
 * instance fields.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class PaymentMethodConfiguration {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("PaymentMethodConfiguration").build()
  }
}
