package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Control a wallet survey question is answered with
 */
enum class SurveyControl(
  val rawValue: String,
) {
  Slider("Slider"),
  InputField("InputField"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SurveyControl", listOf("Slider", "InputField"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<SurveyControl>
      get() = listOf(Slider, InputField)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): SurveyControl = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
