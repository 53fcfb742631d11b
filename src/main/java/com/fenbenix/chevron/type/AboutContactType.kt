package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * The subject a contact request is about
 */
enum class AboutContactType(
  val rawValue: String,
) {
  AppConnectionAndUserHelp("AppConnectionAndUserHelp"),
  ExtraMile("ExtraMile"),
  GeolocationAndStationFinder("GeolocationAndStationFinder"),
  MissingPoints("MissingPoints"),
  Payment("Payment"),
  PromotionsAndLoyalty("PromotionsAndLoyalty"),
  SuggestionsAndFeedback("SuggestionsAndFeedback"),
  TechronAdvantage("TechronAdvantage"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("AboutContactType", listOf("AppConnectionAndUserHelp", "ExtraMile", "GeolocationAndStationFinder", "MissingPoints", "Payment", "PromotionsAndLoyalty", "SuggestionsAndFeedback", "TechronAdvantage"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<AboutContactType>
      get() = listOf(AppConnectionAndUserHelp, ExtraMile, GeolocationAndStationFinder, MissingPoints, Payment, PromotionsAndLoyalty, SuggestionsAndFeedback, TechronAdvantage)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): AboutContactType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
