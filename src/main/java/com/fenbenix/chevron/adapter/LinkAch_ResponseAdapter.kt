/*
 * Maps the LinkAch operation's JSON response to its model and back. Data reads the nullable
 * linkAchPayment object through LinkAchPayment. LinkAchPayment reads __typename, rewinds, and
 * passes the same object to the shared ApiPayMethod fragment adapter.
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
import com.fenbenix.chevron.LinkAch
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter

object LinkAch_ResponseAdapter {
  object Data : Adapter<LinkAch.Data> {
    val RESPONSE_NAMES: List<String> = listOf("linkAchPayment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LinkAch.Data {
      var linkAchPayment: LinkAch.LinkAchPayment? = null
      // The loop ends once selectName reports no match in RESPONSE_NAMES. For {"linkAchPayment":
      // null} it runs once, assigns null and exits, which gives Data(linkAchPayment = null).
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> linkAchPayment =
              LinkAchPayment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LinkAch.Data(
        linkAchPayment = linkAchPayment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        LinkAch.Data) {
      writer.name("linkAchPayment")
      LinkAchPayment.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.linkAchPayment)
    }
  }

  object LinkAchPayment : Adapter<LinkAch.LinkAchPayment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LinkAch.LinkAchPayment {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() goes back to the start of the object buffered by obj(true) in Data, so
      // ApiPayMethod parses all of its fields from the beginning.
      reader.rewind()
      val apiPayMethod = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return LinkAch.LinkAchPayment(
        typename,
        apiPayMethod
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        LinkAch.LinkAchPayment) {
      // __typename is written before the fragment's fields, in the order fromJson reads them, so
      // the written object can be read back by fromJson.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val responseNames = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.RESPONSE_NAMES
      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters, value.apiPayMethod)
    }
  }
}
