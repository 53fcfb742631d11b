package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * State of a pay transaction
 */
enum class TransactionStatus(
  val rawValue: String,
) {
  Open("Open"),
  FuelPumpActivated("FuelPumpActivated"),
  FuelStart("FuelStart"),
  FuelEnd("FuelEnd"),
  FuelReceiptReceived("FuelReceiptReceived"),
  Reward("Reward"),
  Canceled("Canceled"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("TransactionStatus", listOf("Open", "FuelPumpActivated", "FuelStart", "FuelEnd", "FuelReceiptReceived", "Reward", "Canceled"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<TransactionStatus>
      get() = listOf(Open, FuelPumpActivated, FuelStart, FuelEnd, FuelReceiptReceived, Reward, Canceled)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): TransactionStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
