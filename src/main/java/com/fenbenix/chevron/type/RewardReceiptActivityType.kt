package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Kind of a receipt
 */
enum class RewardReceiptActivityType(
  val rawValue: String,
) {
  Purchase("Purchase"),
  Reward("Reward"),
  OfferPurchase("OfferPurchase"),
  PointChange("PointChange"),
  LoyaltyEvent("LoyaltyEvent"),
  CommandCenterUser("CommandCenterUser"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("RewardReceiptActivityType", listOf("Purchase", "Reward", "OfferPurchase", "PointChange", "LoyaltyEvent", "CommandCenterUser"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<RewardReceiptActivityType>
      get() = listOf(Purchase, Reward, OfferPurchase, PointChange, LoyaltyEvent, CommandCenterUser)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): RewardReceiptActivityType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
