package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Where a payment starts
 */
enum class PayOrigin(
  val rawValue: String,
) {
  Outside("Outside"),
  Inside("Inside"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("PayOrigin", listOf("Outside", "Inside"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<PayOrigin>
      get() = listOf(Outside, Inside)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): PayOrigin = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
