/*
 * Converts the retailer fragment between JSON and OfferRetailer. Reading matches each field name
 * against a fixed list, passes the value to a nullable string or category adapter, and builds the
 * data class when the loop ends; writing emits the same four fields in list order.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.RewardOfferRetailerCategory
import com.fenbenix.chevron.type.adapter.RewardOfferRetailerCategory_ResponseAdapter

internal object OfferRetailerImpl_ResponseAdapter {
  internal object OfferRetailer : Adapter<com.fenbenix.chevron.fragment.OfferRetailer> {
    /**
     * Order matters: selectName returns a position in this list, and fromJson maps positions 0 to
     * 3 to fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("retailerName", "retailerCategory", "fontColor", "backgroundColor")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.OfferRetailer {
      var _retailerName:  String? = null
      var _retailerCategory: RewardOfferRetailerCategory? = null
      var _fontColor:  String? = null
      var _backgroundColor:  String? = null
      // Fields may arrive in any order; the loop ends on the first result outside 0 to 3.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _retailerCategory = RewardOfferRetailerCategory_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _fontColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no retailerCategory field was read, the !! throws; the three string fields simply stay
      // null when absent.
      return com.fenbenix.chevron.fragment.OfferRetailer(
        retailerName = _retailerName,
        retailerCategory = _retailerCategory!!,
        fontColor = _fontColor,
        backgroundColor = _backgroundColor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.OfferRetailer
    ) {
      // No beginObject or endObject is written, so the caller must already have the enclosing
      // object open.
      writer.name("retailerName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.retailerName)

      writer.name("retailerCategory")
      RewardOfferRetailerCategory_ResponseAdapter.toJson(writer, customScalarAdapters, value.retailerCategory)

      writer.name("fontColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fontColor)

      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
    }
  }
}
