/*
 * Converts the receipt summaries GraphQL response between JSON and the generated Data,
 * GetReceiptSummaries and Receipt classes. Reading goes down a level at a time: Data, then
 * GetReceiptSummaries, then each Receipt. At each level the adapter matches keys against its
 * RESPONSE_NAMES and hands nested values to the next adapter, wrapped with obj, nullable and list.
 * Receipt reads __typename, then rewinds and passes the same object to the ApiReceiptSummary
 * fragment adapter. Writing follows the same order, and the fragment's fields land after
 * __typename in one object.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.fragment.ApiReceiptSummaryImpl_ResponseAdapter

public object GetReceiptSummaries_ResponseAdapter {
  public object Data : Adapter<com.fenbenix.chevron.GetReceiptSummaries.Data> {
    /**
     * The order matters because selectName returns an index into this list, and the when branches
     * below match on those indexes.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getReceiptSummaries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetReceiptSummaries.Data {
      var _receiptSummaries: com.fenbenix.chevron.GetReceiptSummaries.GetReceiptSummaries? = null

      // The loop stops on any result the when does not handle; if the key never appears,
      // _receiptSummaries stays null, which Data accepts.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object unbuffered, since nothing under it rewinds;
          // nullable turns a JSON null into a Kotlin null.
          0 -> _receiptSummaries = GetReceiptSummaries.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fenbenix.chevron.GetReceiptSummaries.Data(
          getReceiptSummaries = _receiptSummaries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.GetReceiptSummaries.Data
    ) {
      // The key is always written, so a null value comes out as "getReceiptSummaries": null rather
      // than being left out.
      writer.name("getReceiptSummaries")
      GetReceiptSummaries.obj(false).nullable().toJson(writer, customScalarAdapters, value.getReceiptSummaries)
    }
  }

  public object GetReceiptSummaries : Adapter<com.fenbenix.chevron.GetReceiptSummaries.GetReceiptSummaries> {
    public val RESPONSE_NAMES: List<String> = listOf("receipts", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetReceiptSummaries.GetReceiptSummaries {
      var _receipts: List<com.fenbenix.chevron.GetReceiptSummaries.Receipt>? = null
      var _totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element so Receipt.fromJson can rewind over it;
          // {"receipts": [{...}, {...}], "totalCount": 2} yields two Receipt values.
          0 -> _receipts = Receipt.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: a response holding only "totalCount": 5 makes missingField throw
      // for "receipts" instead of building a partial object.
      return com.fenbenix.chevron.GetReceiptSummaries.GetReceiptSummaries(
          receipts = _receipts ?: missingField(reader, "receipts"),
          totalCount = _totalCount ?: missingField(reader, "totalCount")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.GetReceiptSummaries.GetReceiptSummaries
    ) {
      writer.name("receipts")
      Receipt.obj(true).list().toJson(writer, customScalarAdapters, value.receipts)

      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  public object Receipt : Adapter<com.fenbenix.chevron.GetReceiptSummaries.Receipt> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetReceiptSummaries.Receipt {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The rewind relies on the obj(true) buffering set up in GetReceiptSummaries; the fragment
      // adapter then reads its own fields from the replayed object.
      val receiptSummary = ApiReceiptSummaryImpl_ResponseAdapter.ApiReceiptSummary.fromJson(reader, customScalarAdapters)

      return com.fenbenix.chevron.GetReceiptSummaries.Receipt(
          __typename = __typename ?: missingField(reader, "__typename"),
          apiReceiptSummary = receiptSummary
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.GetReceiptSummaries.Receipt
    ) {
      // After __typename, the fragment adapter appends its fields into this same JSON object,
      // undoing the split that fromJson makes.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiReceiptSummaryImpl_ResponseAdapter.ApiReceiptSummary.RESPONSE_NAMES
      ApiReceiptSummaryImpl_ResponseAdapter.ApiReceiptSummary.toJson(writer, customScalarAdapters, value.apiReceiptSummary)
    }
  }
}
