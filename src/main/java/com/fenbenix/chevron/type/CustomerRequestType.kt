package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Kind of a customer request
 */
enum class CustomerRequestType(
  val rawValue: String,
) {
  Question("Question"),
  Complaint("Complaint"),
  Compliment("Compliment"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("CustomerRequestType", listOf("Question", "Complaint", "Compliment"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<CustomerRequestType>
      get() = listOf(Question, Complaint, Compliment)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): CustomerRequestType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
