package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Reward kind of the referral program
 */
enum class ReferralProgramType(
  val rawValue: String,
) {
  Unknown("Unknown"),
  Points("Points"),
  Vouchers("Vouchers"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ReferralProgramType", listOf("Unknown", "Points", "Vouchers"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<ReferralProgramType>
      get() = listOf(Unknown, Points, Vouchers)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ReferralProgramType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
