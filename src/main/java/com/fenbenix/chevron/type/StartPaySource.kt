package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Where a payment was started
 */
enum class StartPaySource(
  val rawValue: String,
) {
  App("App"),
  Watch("Watch"),
  Car("Car"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("StartPaySource", listOf("App", "Watch", "Car"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<StartPaySource>
      get() = listOf(App, Watch, Car)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): StartPaySource = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
