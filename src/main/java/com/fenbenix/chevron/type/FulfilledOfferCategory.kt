package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Category of an offer fulfilled in a purchase
 */
enum class FulfilledOfferCategory(
  val rawValue: String,
) {
  Petrol("Petrol"),
  Present("Present"),
  Store("Store"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("FulfilledOfferCategory", listOf("Petrol", "Present", "Store"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<FulfilledOfferCategory>
      get() = listOf(Petrol, Present, Store)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): FulfilledOfferCategory = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
