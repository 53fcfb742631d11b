/*
 * Reads and writes the JSON response of the LinkPayPal operation. The response key linkPayPal
 * holds a nullable object whose __typename is read first. The reader is then rewound so the
 * ApiPayMethod fragment adapter parses the same object, and toJson writes the fields in that same
 * order.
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
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter

object LinkPayPal_ResponseAdapter {
  /**
   * The nested adapter object is also named LinkPayPal, so inside this file the bare name means
   * the adapter, and the operation's model classes must be written fully qualified.
   */
  object Data : Adapter<com.fenbenix.chevron.LinkPayPal.Data> {
    val RESPONSE_NAMES: List<String> = listOf("linkPayPal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.LinkPayPal.Data {
      var linkPayPal: com.fenbenix.chevron.LinkPayPal.LinkPayPalPayment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here LinkPayPal is the adapter defined below, wrapped so that the object is buffered
          // for rewinding and a JSON null becomes null.
          0 -> linkPayPal =
              LinkPayPal.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.LinkPayPal.Data(
        linkPayPal = linkPayPal
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.LinkPayPal.Data) {
      writer.name("linkPayPal")
      LinkPayPal.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.linkPayPal)
    }
  }

  object LinkPayPal : Adapter<com.fenbenix.chevron.LinkPayPal.LinkPayPalPayment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.LinkPayPal.LinkPayPalPayment {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the first pass has consumed the keys, rewinding lets ApiPayMethod read the object
      // from its start.
      reader.rewind()
      val apiPayMethod = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader, customScalarAdapters)
      // missingField throws when __typename never appeared, and because it does not return,
      // typename is non-null at the constructor call.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return com.fenbenix.chevron.LinkPayPal.LinkPayPalPayment(
        typename,
        apiPayMethod
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.fenbenix.chevron.LinkPayPal.LinkPayPalPayment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val responseNames = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.RESPONSE_NAMES
      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters, value.apiPayMethod)
    }
  }
}
