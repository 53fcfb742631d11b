/*
 * Converts the GetReceiptDetails response between JSON and its Kotlin model in two levels. Data
 * handles the top-level getReceiptDetails field. The nested adapter reads __typename, rewinds the
 * object and passes it whole to the receipt fragment adapter. Data wraps that nested adapter with
 * obj(true), so the rewind has a buffered copy to replay.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.fragment.ApiReceiptImpl_ResponseAdapter

object GetReceiptDetails_ResponseAdapter {
  object Data : Adapter<com.fenbenix.chevron.GetReceiptDetails.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getReceiptDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetReceiptDetails.Data {
      // Stays null when the key is absent or null, so a response without receipt details still
      // produces a Data.
      var _getReceiptDetails: com.fenbenix.chevron.GetReceiptDetails.ReceiptDetails? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // GetReceiptDetails here is the nested adapter object below, not the operation class;
          // that is why the model types are written with full package names.
          0 -> _getReceiptDetails =
              GetReceiptDetails.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.GetReceiptDetails.Data(
        receiptDetails = _getReceiptDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.GetReceiptDetails.Data
    ) {
      writer.name("getReceiptDetails")
      GetReceiptDetails.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.receiptDetails)
    }
  }

  object GetReceiptDetails : Adapter<com.fenbenix.chevron.GetReceiptDetails.ReceiptDetails> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetReceiptDetails.ReceiptDetails {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from the start
      reader.rewind()
      // After the rewind, the fragment adapter reads the object from its first field and builds
      // the apiReceipt part.
      val _apiReceipt = ApiReceiptImpl_ResponseAdapter.ApiReceipt.fromJson(reader,
          customScalarAdapters)
      // A missing __typename makes missingField throw, even though the fragment part was already
      // read.
      return com.fenbenix.chevron.GetReceiptDetails.ReceiptDetails(
        typename = _typename ?: missingField(reader, "__typename"),
        apiReceipt = _apiReceipt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.GetReceiptDetails.ReceiptDetails
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Fragment fields go into the same JSON object after __typename, with no nested object
      // opened.
      ApiReceiptImpl_ResponseAdapter.ApiReceipt.toJson(writer, customScalarAdapters,
          value.apiReceipt)
    }
  }
}
