package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Kind of an active voucher
 */
enum class ActiveVoucherType(
  val rawValue: String,
) {
  Unknown("Unknown"),
  Fuel("Fuel"),
  InStore("InStore"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ActiveVoucherType", listOf("Unknown", "Fuel", "InStore"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<ActiveVoucherType>
      get() = listOf(Unknown, Fuel, InStore)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ActiveVoucherType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
