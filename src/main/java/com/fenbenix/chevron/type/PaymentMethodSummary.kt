/*
 * A companion value gives the Apollo ObjectType for "PaymentMethodSummary"; no instance members.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class PaymentMethodSummary {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("PaymentMethodSummary").build()
  }
}
