/*
 * Converts the JSON response data holding generateAchUrl to and from its Kotlin data classes. Data
 * reads the optional generateAchUrl object and passes it to GenerateAchUrl, which reads the one
 * required urlString string. Nothing here rewinds the reader, so the nested object is read without
 * buffering.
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
import com.fenbenix.chevron.GetAchUrl

object GetAchUrl_ResponseAdapter {

  object Data : Adapter<GetAchUrl.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "generateAchUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAchUrl.Data {
      var _generateAchUrl: GetAchUrl.GenerateAchUrl? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object straight from the stream, which is enough because
          // GenerateAchUrl never rewinds; a JSON null gives a null generateAchUrl.
          0 -> _generateAchUrl = GenerateAchUrl.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAchUrl.Data(
        generateAchUrl = _generateAchUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAchUrl.Data
    ) {
      writer.name("generateAchUrl")
      // Mirrors fromJson: the same obj(false).nullable() chain writes either JSON null or a nested
      // object.
      GenerateAchUrl.obj(false).nullable().toJson(writer, customScalarAdapters, value.generateAchUrl)
    }
  }

  object GenerateAchUrl : Adapter<GetAchUrl.GenerateAchUrl> {
    val RESPONSE_NAMES: List<String> = listOf(
      "urlString"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAchUrl.GenerateAchUrl {
      var _urlString: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _urlString = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // urlString is required: {"urlString":"a"} gives "a", while {} leaves _urlString null and
      // missingField fails with the field's name.
      return GetAchUrl.GenerateAchUrl(
        urlString = _urlString ?: missingField(reader, "urlString")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAchUrl.GenerateAchUrl
    ) {
      writer.name("urlString")
      StringAdapter.toJson(writer, customScalarAdapters, value.urlString)
    }
  }
}
