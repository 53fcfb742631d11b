package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Kind of a discount applied to a purchase
 */
enum class RewardDiscountType(
  val rawValue: String,
) {
  ChevronTexacoRewards("ChevronTexacoRewards"),
  AlbertsonRewards("AlbertsonRewards"),
  SiteDiscounts("SiteDiscounts"),
  MPPADiscounts("MPPADiscounts"),
  PromoDiscounts("PromoDiscounts"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("RewardDiscountType", listOf("ChevronTexacoRewards", "AlbertsonRewards", "SiteDiscounts", "MPPADiscounts", "PromoDiscounts"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<RewardDiscountType>
      get() = listOf(ChevronTexacoRewards, AlbertsonRewards, SiteDiscounts, MPPADiscounts, PromoDiscounts)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): RewardDiscountType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
