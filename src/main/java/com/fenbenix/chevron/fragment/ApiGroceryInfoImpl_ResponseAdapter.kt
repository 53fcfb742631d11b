/*
 * Converts the grocery-info fragment between JSON and its data class, reading and writing its
 * single optional card number field.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ApiGroceryInfoImpl_ResponseAdapter {
  object ApiGroceryInfo : Adapter<com.fenbenix.chevron.fragment.ApiGroceryInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiGroceryInfo {
      var _safewayRewardsCardNumber: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable adapter accepts a JSON null here.
          0 -> _safewayRewardsCardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check, so an absent key and an explicit null both give a null
      // card number.
      return com.fenbenix.chevron.fragment.ApiGroceryInfo(
        safewayRewardsCardNumber = _safewayRewardsCardNumber
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiGroceryInfo
    ) {
      writer.name("safewayRewardsCardNumber")
      // The key is always written, with a JSON null when no card number is set.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.safewayRewardsCardNumber)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "safewayRewardsCardNumber",
    )
  }
}
