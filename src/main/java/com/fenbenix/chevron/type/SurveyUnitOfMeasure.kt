package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Unit of a survey value
 */
enum class SurveyUnitOfMeasure(
  val rawValue: String,
) {
  Units("Units"),
  Gallon("Gallon"),
  Amount("Amount"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SurveyUnitOfMeasure", listOf("Units", "Gallon", "Amount"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<SurveyUnitOfMeasure>
      get() = listOf(Units, Gallon, Amount)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): SurveyUnitOfMeasure = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
