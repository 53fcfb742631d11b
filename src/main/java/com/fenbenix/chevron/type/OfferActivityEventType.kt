package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Kind of an offer interaction
 */
enum class OfferActivityEventType(
  val rawValue: String,
) {
  Impression("Impression"),
  Click("Click"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("OfferActivityEventType", listOf("Impression", "Click"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<OfferActivityEventType>
      get() = listOf(Impression, Click)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): OfferActivityEventType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
