/*
 * Converts the receipt product-item fragment to and from JSON. fromJson reads the keys of the
 * current object into five local variables, then builds the data class and rejects the input if
 * any required field is absent; toJson writes the five fields in RESPONSE_NAMES order. The three
 * numeric fields use the adapter registered for the Decimal scalar, and itemType uses
 * MppaSaleItemType_ResponseAdapter.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.MppaSaleItemType
import com.fenbenix.chevron.type.adapter.MppaSaleItemType_ResponseAdapter

public object ApiReceiptProductItemDetailsImpl_ResponseAdapter {
  public object ApiReceiptProductItemDetails : Adapter<com.fenbenix.chevron.fragment.ApiReceiptProductItemDetails> {
    /**
     * selectName returns positions in this list; the when branches in fromJson follow them, and
     * toJson writes fields in the same order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("gallonPrice", "name", "quantity", "sale", "itemType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiReceiptProductItemDetails {
      var gallonPrice: Double? = null
      var name: String? = null
      var quantity: Double? = null
      var sale: Double? = null
      var itemType: MppaSaleItemType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() wraps the Decimal adapter, so a JSON null for gallonPrice becomes a Kotlin
          // null instead of reaching the Double adapter.
          0 -> gallonPrice = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // quantity and sale use the plain Decimal adapter, so unlike gallonPrice they get no
          // null wrapping.
          2 -> quantity = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).fromJson(reader, customScalarAdapters)
          3 -> sale = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).fromJson(reader, customScalarAdapters)
          4 -> itemType = MppaSaleItemType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // gallonPrice is not checked, so a missing key and an explicit null both give null. For
      // example, {"name":"Regular","quantity":10.2,"sale":35.6,"itemType":…} builds with
      // gallonPrice null, while input without "sale" calls missingField with "sale".
      return com.fenbenix.chevron.fragment.ApiReceiptProductItemDetails(
        gallonPrice = gallonPrice,
        name = name ?: missingField(reader, "name"),
        quantity = quantity ?: missingField(reader, "quantity"),
        sale = sale ?: missingField(reader, "sale"),
        itemType = itemType ?: missingField(reader, "itemType")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.fenbenix.chevron.fragment.ApiReceiptProductItemDetails) {
      writer.name("gallonPrice")
      // The gallonPrice key is always written; when the value is null, the nullable adapter writes
      // a JSON null.
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.gallonPrice)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("quantity")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).toJson(writer, customScalarAdapters, value.quantity)
      writer.name("sale")
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).toJson(writer, customScalarAdapters, value.sale)
      writer.name("itemType")
      MppaSaleItemType_ResponseAdapter.toJson(writer, customScalarAdapters, value.itemType)
    }
  }
}
