package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Retailer category of an offer
 */
enum class RewardOfferRetailerCategory(
  val rawValue: String,
) {
  Unknown("Unknown"),
  ExtraMile("ExtraMile"),
  Local("Local"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("RewardOfferRetailerCategory", listOf("Unknown", "ExtraMile", "Local"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<RewardOfferRetailerCategory>
      get() = listOf(Unknown, ExtraMile, Local)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): RewardOfferRetailerCategory = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
