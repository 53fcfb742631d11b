/*
 * Converts the car-wash receipt fragment between JSON and its data class: fromJson reads code,
 * name and price from an object the caller has already opened and then builds the object, while
 * toJson writes the same three fields back in a fixed order. The price field uses whatever Double
 * adapter the CustomScalarAdapters passed in holds for the Decimal scalar.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.type.Decimal

public object ApiReceiptCarWashDetailsImpl_ResponseAdapter {
  public object ApiReceiptCarWashDetails : Adapter<com.fenbenix.chevron.fragment.ApiReceiptCarWashDetails> {
    /**
     * selectName returns a key's position in this list, and the branches of the when in fromJson
     * depend on these positions, so the list order must match them.
     */
    public val RESPONSE_NAMES: List<String> = listOf("code", "name", "price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiReceiptCarWashDetails {
      var code: String? = null
      var name: String? = null
      var price: Double? = null
      // Keys may arrive in any order, and a key seen twice keeps its last value; any result other
      // than 0, 1 or 2 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> price = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only after the loop: for example, an object with only "code"
      // and "name" leaves price null, and missingField is raised for "price".
      return com.fenbenix.chevron.fragment.ApiReceiptCarWashDetails(
        code = code ?: missingField(reader, "code"),
        name = name ?: missingField(reader, "name"),
        price = price ?: missingField(reader, "price")
      )
    }

    /**
     * Writes names and values only, with no beginObject or endObject, so the caller must open and
     * close the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.fragment.ApiReceiptCarWashDetails) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("price")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).toJson(writer, customScalarAdapters, value.price)
    }
  }
}
