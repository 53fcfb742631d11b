package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * How a one-time code is delivered
 */
enum class PreferredDelivery(
  val rawValue: String,
) {
  Text("Text"),
  Voice("Voice"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("PreferredDelivery", listOf("Text", "Voice"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<PreferredDelivery>
      get() = listOf(Text, Voice)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): PreferredDelivery = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
