package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Whether an offer image URL is complete or a template
 */
enum class RewardOfferImageUrlType(
  val rawValue: String,
) {
  Unknown("Unknown"),
  Image("Image"),
  Template("Template"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("RewardOfferImageUrlType", listOf("Unknown", "Image", "Template"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<RewardOfferImageUrlType>
      get() = listOf(Unknown, Image, Template)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): RewardOfferImageUrlType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
