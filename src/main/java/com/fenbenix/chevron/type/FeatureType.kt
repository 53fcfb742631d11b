package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * The Feature Types available to fetch Feature Availability data
 */
enum class FeatureType(
  val rawValue: String
) {
  /**
   * Loyalty
   */
  Loyalty("Loyalty"),
  /**
   * PayInside
   */
  PayInside("PayInside"),
  /**
   * Ach
   */
  Ach("Ach"),
  /**
   * UNKNOWN__ is excluded from the value list, which names only three values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "FeatureType",
      listOf(
        "Loyalty",
        "PayInside",
        "Ach"
      )
    )
  }
}
