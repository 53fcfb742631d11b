/*
 * Holds only a companion Apollo ObjectType named "PaymentDiscountSettings", built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class PaymentDiscountSettings {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("PaymentDiscountSettings").build()
  }
}
