package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Car device a user signed in with
 */
enum class ExternalCarDeviceType(
  val rawValue: String,
) {
  AndroidAuto("AndroidAuto"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ExternalCarDeviceType", listOf("AndroidAuto"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<ExternalCarDeviceType>
      get() = listOf(AndroidAuto)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ExternalCarDeviceType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
