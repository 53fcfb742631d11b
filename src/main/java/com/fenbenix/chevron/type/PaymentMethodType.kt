package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Kind of a payment method
 */
enum class PaymentMethodType(
  val rawValue: String,
) {
  Unknown("Unknown"),
  PayPal("PayPal"),
  Plcc("Plcc"),
  CoBrandedVisaCredit("CoBrandedVisaCredit"),
  Venmo("Venmo"),
  ChevronGiftCard("ChevronGiftCard"),
  TexacoGiftCard("TexacoGiftCard"),
  EgiftCard("EgiftCard"),
  PromotionalGiftCard("PromotionalGiftCard"),
  Visa("Visa"),
  AMEX("AMEX"),
  Discover("Discover"),
  Diners("Diners"),
  UnionPay("UnionPay"),
  MasterCard("MasterCard"),
  JCB("JCB"),
  GooglePay("GooglePay"),
  ApplePay("ApplePay"),
  ACH("ACH"),
  SafewayClub("SafewayClub"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("PaymentMethodType", listOf("Unknown", "PayPal", "Plcc", "CoBrandedVisaCredit", "Venmo", "ChevronGiftCard", "TexacoGiftCard", "EgiftCard", "PromotionalGiftCard", "Visa", "AMEX", "Discover", "Diners", "UnionPay", "MasterCard", "JCB", "GooglePay", "ApplePay", "ACH", "SafewayClub"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<PaymentMethodType>
      get() = listOf(Unknown, PayPal, Plcc, CoBrandedVisaCredit, Venmo, ChevronGiftCard, TexacoGiftCard, EgiftCard, PromotionalGiftCard, Visa, AMEX, Discover, Diners, UnionPay, MasterCard, JCB, GooglePay, ApplePay, ACH, SafewayClub)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): PaymentMethodType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
