/*
 * Immutable payment screen state: selected pay method, formatted info and balance text, plus flags
 * for balance loading and selectable methods.
 */
package com.fenbenix.chevron.feature.pay

import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.utils.StringFormatter

@Immutable
data class PaymentState(
  val payMethod: PayMethod? = null,
  val info: StringFormatter? = null,
  val balance: StringFormatter? = null,
  val balanceFetchInProgress: Boolean = false,
  val hasSelectablePayMethods: Boolean = false
) {
  companion object {
    /**
     * Preset with the stub pay method and a fixed balance; other fields keep their defaults.
     */
    val DEFAULT_STATE =
      PaymentState(payMethod = PayMethod.getSTUB(), balance = StringFormatter("\$12.00"))
  }
}
