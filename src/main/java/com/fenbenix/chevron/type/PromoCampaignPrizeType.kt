package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Prize of a promo campaign
 */
enum class PromoCampaignPrizeType(
  val rawValue: String,
) {
  Points("Points"),
  Voucher("Voucher"),
  Audience("Audience"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("PromoCampaignPrizeType", listOf("Points", "Voucher", "Audience"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<PromoCampaignPrizeType>
      get() = listOf(Points, Voucher, Audience)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): PromoCampaignPrizeType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
