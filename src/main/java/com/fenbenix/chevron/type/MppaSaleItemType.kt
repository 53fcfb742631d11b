package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Kind of a sold item
 */
enum class MppaSaleItemType(
  val rawValue: String,
) {
  Fuel("Fuel"),
  Grocery("Grocery"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("MppaSaleItemType", listOf("Fuel", "Grocery"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<MppaSaleItemType>
      get() = listOf(Fuel, Grocery)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): MppaSaleItemType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
