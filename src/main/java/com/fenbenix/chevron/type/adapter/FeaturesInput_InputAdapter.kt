/*
 * Serializes a FeaturesInput as the fields of a GraphQL input object with one required location
 * key. Only writing is supported: fromJson throws IllegalStateException.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.FeaturesInput

object FeaturesInput_InputAdapter : Adapter<FeaturesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeaturesInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeaturesInput,
  ) {
    writer.name("location")
    // obj(false) nests the coordinates as a JSON object. There is no nullable or Optional wrapper,
    // so location is written on every call.
    GeoLocationInputType_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.location)
  }
}
