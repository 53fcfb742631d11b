/*
 * Converts the ApiOfferRetailer fragment between JSON and its data class. Four string fields are
 * nullable, and only retailerCategory is mandatory. fromJson loops over the names the reader
 * offers and stores each one through its matching adapter. After the loop, it fails only if no
 * category arrived. toJson writes all five names in declaration order. Like the other fragment
 * adapters, it reads and writes fields without opening or closing an object, so the caller owns
 * the enclosing object.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.type.RewardOfferRetailerCategory
import com.fenbenix.chevron.type.adapter.RewardOfferRetailerCategory_ResponseAdapter

public class ApiOfferRetailerImpl_ResponseAdapter {
  public object ApiOfferRetailer : Adapter<com.fenbenix.chevron.fragment.ApiOfferRetailer> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "retailerName",
      "retailerCategory",
      "retailerLabel",
      "fontColor",
      "backgroundColor",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiOfferRetailer {
      var retailerName: String? = null
      var retailerCategory: RewardOfferRetailerCategory? = null
      var retailerLabel: String? = null
      var fontColor: String? = null
      var backgroundColor: String? = null
      while (true) {
        // Branch numbers follow RESPONSE_NAMES: 0 retailerName, 1 retailerCategory, 2
        // retailerLabel, 3 fontColor and 4 backgroundColor. Only branch 1 uses the enum adapter,
        // and the others accept JSON null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> retailerName = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> retailerCategory = RewardOfferRetailerCategory_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> retailerLabel = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> fontColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> backgroundColor = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An absent nullable key and an explicit null both leave the value null, so callers cannot
      // tell them apart. For example, input holding only retailerCategory yields an object with
      // four null strings. Input lacking retailerCategory throws via missingField.
      return com.fenbenix.chevron.fragment.ApiOfferRetailer(
        retailerName = retailerName,
        retailerCategory = retailerCategory ?: missingField(reader, "retailerCategory")
        ,
        retailerLabel = retailerLabel,
        fontColor = fontColor,
        backgroundColor = backgroundColor,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiOfferRetailer,
    ) {
      // Every name is written even when its value is null, so a round trip keeps all five keys
      // present.
      writer.name("retailerName")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.retailerName)
      writer.name("retailerCategory")
      RewardOfferRetailerCategory_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.retailerCategory)
      writer.name("retailerLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.retailerLabel)
      writer.name("fontColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.fontColor)
      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.backgroundColor)
    }
  }
}
