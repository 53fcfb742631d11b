package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Kind of a carousel item
 */
enum class CarouselItemType(
  val rawValue: String,
) {
  Promo("Promo"),
  Mobivity("Mobivity"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("CarouselItemType", listOf("Promo", "Mobivity"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<CarouselItemType>
      get() = listOf(Promo, Mobivity)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): CarouselItemType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
