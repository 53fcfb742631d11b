package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Watch device a user signed in with
 */
enum class ExternalWatchDeviceType(
  val rawValue: String,
) {
  GoogleWearOS("GoogleWearOS"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ExternalWatchDeviceType", listOf("GoogleWearOS"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<ExternalWatchDeviceType>
      get() = listOf(GoogleWearOS)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ExternalWatchDeviceType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
