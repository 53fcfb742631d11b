/*
 * Writes a GeoLocationInputType's latitude and longitude fields, the shape that the other input
 * adapters here nest under their location keys. Both keys are emitted on every call, each through
 * NullableDoubleAdapter.present(). Reading throws IllegalStateException.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.GeoLocationInputType

object GeoLocationInputType_InputAdapter : Adapter<GeoLocationInputType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GeoLocationInputType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GeoLocationInputType,
  ) {
    val _span0 = value.latitude
    val _span1 = value.longitude
    writer.name("latitude")
    // A null coordinate is written as JSON null rather than being left out.
    NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _span0)
    writer.name("longitude")
    NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _span1)
  }
}
