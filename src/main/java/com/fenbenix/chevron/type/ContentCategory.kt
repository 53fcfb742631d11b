package com.fenbenix.chevron.type

import com.apollographql.apollo.api.EnumType

/**
 * Category of uploaded content
 */
enum class ContentCategory(
  val rawValue: String,
) {
  ContactImage("ContactImage"),
  /**
   * Stands for any value the server sends that this build does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ContentCategory", listOf("ContactImage"))

    /**
     * Every value except UNKNOWN__.
     */
    val knownEntries: List<ContentCategory>
      get() = listOf(ContactImage)

    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ContentCategory = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
