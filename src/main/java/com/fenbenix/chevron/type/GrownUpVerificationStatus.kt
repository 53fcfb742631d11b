package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Result of an age or identity verification step
 */
enum class GrownUpVerificationStatus(
  val rawValue: String,
) {
  Success("Success"),
  ContinueSubmit("ContinueSubmit"),
  PromptForAdditionalAddress("PromptForAdditionalAddress"),
  PromptForSsn4("PromptForSsn4"),
  PromptForSsn4OrAdditionalAddress("PromptForSsn4OrAdditionalAddress"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("GrownUpVerificationStatus", listOf("Success", "ContinueSubmit", "PromptForAdditionalAddress", "PromptForSsn4", "PromptForSsn4OrAdditionalAddress"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<GrownUpVerificationStatus>
      get() = listOf(Success, ContinueSubmit, PromptForAdditionalAddress, PromptForSsn4, PromptForSsn4OrAdditionalAddress)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): GrownUpVerificationStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
