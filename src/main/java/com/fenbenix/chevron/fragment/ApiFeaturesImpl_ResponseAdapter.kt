/*
 * Converts the feature availability fragment between JSON and its data classes. The outer adapter
 * reads the availabilities array by wrapping the inner element adapter with obj and list, so each
 * array element is opened as an object and handed to the element adapter. Both adapters read
 * fields by their index in RESPONSE_NAMES and write fields in that same order, without opening or
 * closing the enclosing object themselves.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.FeatureType
import com.fenbenix.chevron.type.adapter.FeatureType_ResponseAdapter

object ApiFeaturesImpl_ResponseAdapter {
  object ApiFeatures : Adapter<com.fenbenix.chevron.fragment.ApiFeatures> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiFeatures {
      // Stays null until the key is seen, so an absent key can be told apart and reported below.
      var _availabilities: List<com.fenbenix.chevron.fragment.ApiFeatures.Availability>? = null
      while (true) {
        // selectName gives the position of the next key in RESPONSE_NAMES; any other result, such
        // as at the end of the object, ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _availabilities = Availability.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.fragment.ApiFeatures(
        availabilities = _availabilities ?: missingField(reader, "availabilities")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiFeatures
    ) {
      writer.name("availabilities")
      Availability.obj(false).list().toJson(writer, customScalarAdapters, value.availabilities)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "availabilities",
    )
  }

  object Availability : Adapter<com.fenbenix.chevron.fragment.ApiFeatures.Availability> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiFeatures.Availability {
      // Both fields start null; if either key never arrives, missingField below fails with that
      // field's name instead of building a partial value.
      var _featureType: FeatureType? = null
      var _available: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _featureType = FeatureType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _available = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.fragment.ApiFeatures.Availability(
        featureType = _featureType ?: missingField(reader, "featureType"),
        available = _available ?: missingField(reader, "available")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiFeatures.Availability
    ) {
      writer.name("featureType")
      // The enum is written as its rawValue string.
      writer.value(value.featureType.rawValue)
      writer.name("available")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.available)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "featureType",
      "available",
    )
  }
}
