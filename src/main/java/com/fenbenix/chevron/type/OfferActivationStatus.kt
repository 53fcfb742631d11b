package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Activation state of an offer
 */
enum class OfferActivationStatus(
  val rawValue: String,
) {
  ACTIVATED("ACTIVATED"),
  REQUIRES_ACTIVATION("REQUIRES_ACTIVATION"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("OfferActivationStatus", listOf("ACTIVATED", "REQUIRES_ACTIVATION"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<OfferActivationStatus>
      get() = listOf(ACTIVATED, REQUIRES_ACTIVATION)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): OfferActivationStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
