package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Brand of a store
 */
enum class Brand(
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
    val type: EnumType = EnumType("Brand", listOf("Chevron", "Texaco", "ExtraMile"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<Brand>
      get() = listOf(Chevron, Texaco, ExtraMile)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): Brand = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
