package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Award of a game round
 */
enum class GameAwardType(
  val rawValue: String,
) {
  Points("Points"),
  Vouchers("Vouchers"),
  NoAward("NoAward"),
  TryAgain("TryAgain"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("GameAwardType", listOf("Points", "Vouchers", "NoAward", "TryAgain"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<GameAwardType>
      get() = listOf(Points, Vouchers, NoAward, TryAgain)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): GameAwardType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
