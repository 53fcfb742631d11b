package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Brand a store search can be limited to
 */
enum class BrandFilter(
  val rawValue: String,
) {
  Chevron("Chevron"),
  Texaco("Texaco"),
  ExtraMile("ExtraMile"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("BrandFilter", listOf("Chevron", "Texaco", "ExtraMile"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<BrandFilter>
      get() = listOf(Chevron, Texaco, ExtraMile)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): BrandFilter = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
