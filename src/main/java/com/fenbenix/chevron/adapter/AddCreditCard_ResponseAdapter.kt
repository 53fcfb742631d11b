/*
 * Maps the linkCoF response to and from Data and its LinkCoF child, which pairs a required
 * __typename with the fields of the ApiPayMethod fragment. Data wraps LinkCoF in obj(true), which
 * buffers the whole object so LinkCoF can read it twice: once for __typename, then, after
 * rewind(), through the fragment adapter. On output, the typename and the fragment's fields share
 * one JSON object.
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
import com.fenbenix.chevron.AddCreditCard
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter

object AddCreditCard_ResponseAdapter {

  object Data : Adapter<AddCreditCard.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCreditCard.Data {
      var linkCoF: AddCreditCard.LinkCoF? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered obj(true) is what lets LinkCoF.fromJson call reader.rewind(). A JSON null
          // skips LinkCoF and leaves linkCoF null.
          0 -> linkCoF = LinkCoF.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AddCreditCard.Data(
        linkCoF = linkCoF
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddCreditCard.Data) {
      writer.name("linkCoF")
      LinkCoF.obj(true).nullable().toJson(writer, customScalarAdapters, value.linkCoF)
    }

    val RESPONSE_NAMES: List<String> = listOf("linkCoF")
  }

  object LinkCoF : Adapter<AddCreditCard.LinkCoF> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCreditCard.LinkCoF {
      var __typename: String? = null
      // Fragment fields are not in RESPONSE_NAMES, so this loop picks out only __typename and ends
      // at the first other result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's fields.
      reader.rewind()
      val apiPayMethod = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader, customScalarAdapters)

      // missingField is reached only after the fragment parse, so a missing __typename fails after
      // ApiPayMethod has already been read.
      return AddCreditCard.LinkCoF(
        apiPayMethod = apiPayMethod,
        __typename = __typename ?: missingField(reader, "__typename")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddCreditCard.LinkCoF) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename inside the object that obj opened.
      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters, value.apiPayMethod)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
