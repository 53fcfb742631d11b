package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Unit of a distance
 */
enum class DistanceUnit(
  val rawValue: String,
) {
  Miles("Miles"),
  Kilometers("Kilometers"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("DistanceUnit", listOf("Miles", "Kilometers"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<DistanceUnit>
      get() = listOf(Miles, Kilometers)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): DistanceUnit = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
