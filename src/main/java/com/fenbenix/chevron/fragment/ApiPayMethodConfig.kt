/*
 * Apollo fragment data listing allowed payment operations per method type and per method group,
 * plus forbidden BINs; lists and their entries may all be null.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.PaymentMethodGroupEnum
import com.fenbenix.chevron.type.PaymentMethodType

data class ApiPayMethodConfig(
  val availabilities: List<Availability?>?,
  val summary: List<Summary?>?,
  val forbiddenBINs: List<String?>?
) : Fragment.Data {
  /**
   * Add, pay, show, remove and pay-inside permissions for one PaymentMethodType.
   */
  data class Availability(
    val canAdd: Boolean,
    val canPay: Boolean,
    val canShow: Boolean,
    val canRemove: Boolean,
    val canPayInside: Boolean,
    val paymentMethodType: PaymentMethodType
  )

  /**
   * Carries the same five permission flags, but keyed by PaymentMethodGroupEnum instead.
   */
  data class Summary(
    val canAdd: Boolean,
    val canPay: Boolean,
    val canShow: Boolean,
    val canRemove: Boolean,
    val canPayInside: Boolean,
    val paymentMethodGroup: PaymentMethodGroupEnum
  )
}
