/*
 * Converts the GetWalletReceipts response to and from Kotlin in three levels. Data holds an
 * optional getReceiptSummaries object, GetReceiptSummaries holds a required receipts array, and
 * Receipt handles each element of that array. Receipt reads the element's __typename, rewinds, and
 * lets the receipt-summary fragment adapter read the whole element; this works only because
 * GetReceiptSummaries wraps Receipt with obj(true). Writing follows the same chain and puts
 * __typename ahead of the fragment's fields in a single object.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetWalletReceipts
import com.fenbenix.chevron.fragment.ApiReceiptSummaryImpl_ResponseAdapter

class GetWalletReceipts_ResponseAdapter {

  object Data : Adapter<GetWalletReceipts.Data> {
    val RESPONSE_NAMES = listOf("getReceiptSummaries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetWalletReceipts.Data {
      var getReceiptSummaries: GetWalletReceipts.GetReceiptSummaries? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // This is unbuffered (false) because GetReceiptSummaries reads its single field without
        // rewinding.
        getReceiptSummaries = GetReceiptSummaries.obj(false).nullable().fromJson(reader, customScalarAdapters)
      }
      return GetWalletReceipts.Data(
        getReceiptSummaries = getReceiptSummaries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetWalletReceipts.Data
    ) {
      writer.name("getReceiptSummaries")
      // This uses the same obj(false).nullable() chain as fromJson, so a null getReceiptSummaries
      // is written as JSON null.
      GetReceiptSummaries.obj(false).nullable().toJson(writer, customScalarAdapters, value.getReceiptSummaries)
    }
  }

  object GetReceiptSummaries : Adapter<GetWalletReceipts.GetReceiptSummaries> {
    val RESPONSE_NAMES = listOf("receipts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetWalletReceipts.GetReceiptSummaries {
      var receipts: List<GetWalletReceipts.Receipt?>? = null
      // A missing receipts key throws through missingField. An empty array gives an empty list,
      // and null elements stay as null entries.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // obj(true) buffers each element so that Receipt's rewind can replay it; changing it to
        // false would break that read.
        receipts = Receipt.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
      }
      return GetWalletReceipts.GetReceiptSummaries(
        receipts = receipts ?: missingField(reader, "receipts")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetWalletReceipts.GetReceiptSummaries
    ) {
      writer.name("receipts")
      Receipt.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.receipts)
    }
  }

  /**
   * Reads the `__typename`, then rewinds so the fragment adapter sees the whole object
   */
  object Receipt : Adapter<GetWalletReceipts.Receipt> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetWalletReceipts.Receipt {
      var typename: String? = null
      // The loop keeps only __typename; every other field of the element is read later by the
      // fragment adapter.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Rewinding returns to the first key of this element, so the fragment adapter reads it from
      // the start.
      reader.rewind()
      val apiReceiptSummary =
          ApiReceiptSummaryImpl_ResponseAdapter.ApiReceiptSummary.fromJson(reader,
          customScalarAdapters)
      return GetWalletReceipts.Receipt(
        __typename = typename ?: missingField(reader, "__typename"),
        apiReceiptSummary = apiReceiptSummary
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetWalletReceipts.Receipt
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename.
      ApiReceiptSummaryImpl_ResponseAdapter.ApiReceiptSummary.toJson(writer,
          customScalarAdapters, value.apiReceiptSummary)
    }
  }
}
