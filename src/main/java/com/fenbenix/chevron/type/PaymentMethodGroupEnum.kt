package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Group of payment methods
 */
enum class PaymentMethodGroupEnum(
  val rawValue: String,
) {
  OpenLoopCards("OpenLoopCards"),
  TechronAdvantageCards("TechronAdvantageCards"),
  GiftCards("GiftCards"),
  PayPal("PayPal"),
  Venmo("Venmo"),
  XPay("XPay"),
  Bim("Bim"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("PaymentMethodGroupEnum", listOf("OpenLoopCards", "TechronAdvantageCards", "GiftCards", "PayPal", "Venmo", "XPay", "Bim"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<PaymentMethodGroupEnum>
      get() = listOf(OpenLoopCards, TechronAdvantageCards, GiftCards, PayPal, Venmo, XPay, Bim)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): PaymentMethodGroupEnum = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
