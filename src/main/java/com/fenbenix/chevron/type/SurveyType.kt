package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Kind of a survey
 */
enum class SurveyType(
  val rawValue: String,
) {
  Wallet("Wallet"),
  General("General"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SurveyType", listOf("Wallet", "General"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<SurveyType>
      get() = listOf(Wallet, General)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): SurveyType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
