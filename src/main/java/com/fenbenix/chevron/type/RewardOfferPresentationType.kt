package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * How an offer is presented
 */
enum class RewardOfferPresentationType(
  val rawValue: String,
) {
  Default("Default"),
  Banner("Banner"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("RewardOfferPresentationType", listOf("Default", "Banner"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<RewardOfferPresentationType>
      get() = listOf(Default, Banner)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): RewardOfferPresentationType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
