package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Service a check-in is for
 */
enum class FuelingServiceType(
  val rawValue: String,
) {
  Fuel("Fuel"),
  CarWash("CarWash"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("FuelingServiceType", listOf("Fuel", "CarWash"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<FuelingServiceType>
      get() = listOf(Fuel, CarWash)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): FuelingServiceType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
