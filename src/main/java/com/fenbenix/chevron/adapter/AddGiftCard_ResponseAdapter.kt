/*
 * Converts the linkGiftCard response to and from Data and its LinkGiftCard child, which holds a
 * required __typename plus an ApiPayMethod fragment built from the same JSON object. Because Data
 * reads LinkGiftCard through obj(true), the object is buffered in memory, so LinkGiftCard can scan
 * it for __typename, rewind, and hand it whole to the fragment adapter. Serialization writes
 * __typename first, then the fragment's fields, into one object.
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
import com.fenbenix.chevron.AddGiftCard
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter

object AddGiftCard_ResponseAdapter {

  object Data : Adapter<AddGiftCard.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddGiftCard.Data {
      var linkGiftCard: AddGiftCard.LinkGiftCard? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering through obj(true) is required for the rewind in LinkGiftCard.fromJson. A
          // JSON null bypasses LinkGiftCard and yields a null linkGiftCard.
          0 -> linkGiftCard = LinkGiftCard.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AddGiftCard.Data(
        linkGiftCard = linkGiftCard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddGiftCard.Data) {
      writer.name("linkGiftCard")
      LinkGiftCard.obj(true).nullable().toJson(writer, customScalarAdapters, value.linkGiftCard)
    }

    val RESPONSE_NAMES: List<String> = listOf("linkGiftCard")
  }

  object LinkGiftCard : Adapter<AddGiftCard.LinkGiftCard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddGiftCard.LinkGiftCard {
      var __typename: String? = null
      // Only __typename is listed, so every other result, including the fragment's keys, ends the
      // scan.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's fields.
      reader.rewind()
      val apiPayMethod = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader, customScalarAdapters)

      // The typename check comes after the fragment parse, so a missing __typename fails only once
      // ApiPayMethod has been read.
      return AddGiftCard.LinkGiftCard(
        apiPayMethod = apiPayMethod,
        __typename = __typename ?: missingField(reader, "__typename")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddGiftCard.LinkGiftCard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Adds the fragment's fields to the same object, directly after __typename.
      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters, value.apiPayMethod)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
