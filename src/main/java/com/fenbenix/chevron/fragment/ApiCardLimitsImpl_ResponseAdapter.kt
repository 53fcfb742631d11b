/*
 * Converts the card-limits fragment between JSON and its Kotlin data class, reading and writing
 * four optional integer counts. fromJson takes field names one at a time from an object that is
 * already open and keeps each value in a local before building the result. toJson writes the same
 * four names in a fixed order. Neither method opens or closes the JSON object, so the caller must
 * write the surrounding braces.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object ApiCardLimitsImpl_ResponseAdapter {
  public object ApiCardLimits : Adapter<com.fenbenix.chevron.fragment.ApiCardLimits> {
    /**
     * The position of each name in this list is the branch number in the when inside fromJson, so
     * reordering the entries without renumbering the branches would assign values to the wrong
     * fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "maxCountOfChevronVisaCards",
      "maxCountOfCreditCards",
      "maxCountOfGiftCards",
      "maxCountOfPlccCards"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiCardLimits {
      var maxCountOfChevronVisaCards: Int? = null
      var maxCountOfCreditCards: Int? = null
      var maxCountOfGiftCards: Int? = null
      var maxCountOfPlccCards: Int? = null
      while (true) {
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and a key
        // that never appears leaves its count null, as an explicit JSON null does.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> maxCountOfChevronVisaCards = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxCountOfCreditCards = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> maxCountOfGiftCards = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> maxCountOfPlccCards = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fenbenix.chevron.fragment.ApiCardLimits(
        maxCountOfChevronVisaCards = maxCountOfChevronVisaCards,
        maxCountOfCreditCards = maxCountOfCreditCards,
        maxCountOfGiftCards = maxCountOfGiftCards,
        maxCountOfPlccCards = maxCountOfPlccCards
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.fragment.ApiCardLimits) {
      writer.name("maxCountOfChevronVisaCards")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxCountOfChevronVisaCards)

      writer.name("maxCountOfCreditCards")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxCountOfCreditCards)

      writer.name("maxCountOfGiftCards")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxCountOfGiftCards)

      writer.name("maxCountOfPlccCards")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxCountOfPlccCards)
    }
  }
}
