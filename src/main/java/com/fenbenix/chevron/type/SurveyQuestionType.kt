package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Kind of a general survey question
 */
enum class SurveyQuestionType(
  val rawValue: String,
) {
  SingleChoice("SingleChoice"),
  MultipleChoice("MultipleChoice"),
  IntSlider("IntSlider"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SurveyQuestionType", listOf("SingleChoice", "MultipleChoice", "IntSlider"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<SurveyQuestionType>
      get() = listOf(SingleChoice, MultipleChoice, IntSlider)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): SurveyQuestionType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
