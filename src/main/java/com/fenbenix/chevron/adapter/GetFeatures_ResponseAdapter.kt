/*
 * Converts the features query response between JSON and GetFeatures objects. Data reads the single
 * "features" key and hands its object to Features. Features takes __typename, then rewinds and
 * reads the same object again through the ApiFeatures fragment adapter, so one JSON object fills
 * two Kotlin values. Writing goes the other way and puts __typename and the fragment's fields into
 * one flat object.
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
import com.fenbenix.chevron.GetFeatures
import com.fenbenix.chevron.fragment.ApiFeaturesImpl_ResponseAdapter

object GetFeatures_ResponseAdapter {

  object Data: Adapter<GetFeatures.Data> {
    val RESPONSE_NAMES: List<String> = listOf("features")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatures.Data {

      var _features: GetFeatures.Features? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object before Features sees it, which is what lets
          // Features rewind and read it a second time; a JSON null here gives a null features.
          0 -> _features = Features.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetFeatures.Data(
        features = _features
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatures.Data) {
      writer.name("features")
      Features.obj(true).nullable().toJson(writer, customScalarAdapters, value.features)
    }
  }

  object Features: Adapter<GetFeatures.Features> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatures.Features {

      var __typename: String? = null

      // selectName gives the index of the next listed key and skips keys not in RESPONSE_NAMES. It
      // gives -1 at the end of the object, which ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      val apiFeatures = ApiFeaturesImpl_ResponseAdapter.ApiFeatures.fromJson(reader, customScalarAdapters)

      return  GetFeatures.Features(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiFeatures = apiFeatures
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatures.Features) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiFeaturesImpl_ResponseAdapter.ApiFeatures.RESPONSE_NAMES
      ApiFeaturesImpl_ResponseAdapter.ApiFeatures.toJson(writer, customScalarAdapters, value.apiFeatures)
    }
  }
}
