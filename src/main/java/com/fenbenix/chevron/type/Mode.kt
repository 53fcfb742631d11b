package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Purpose of a one-time code
 */
enum class Mode(
  val rawValue: String,
) {
  PHONE_ENROLLMENT("PHONE_ENROLLMENT"),
  UPDATE_IDENTIFIER("UPDATE_IDENTIFIER"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("Mode", listOf("PHONE_ENROLLMENT", "UPDATE_IDENTIFIER"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<Mode>
      get() = listOf(PHONE_ENROLLMENT, UPDATE_IDENTIFIER)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): Mode = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
