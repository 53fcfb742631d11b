/*
 * Holds the parsed payment discount settings: one entry per payment method type, with its enabled
 * flag and description.
 */
package com.fenbenix.chevron.fragment

import com.fenbenix.chevron.type.PaymentMethodType

data class ApiDiscountSettings(
  val paymentDiscounts: List<PaymentDiscount>
) : com.apollographql.apollo.api.Fragment.Data {
  data class PaymentDiscount(
    val enabled: kotlin.Boolean,
    val paymentMethodType: PaymentMethodType,
    val description: kotlin.String
  )
}
