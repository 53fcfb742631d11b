/*
 * Writes a StoreLocatorInputType as input-object fields and is used for sending only, so fromJson
 * always throws. location is a required nested object. userLocation, radius and storeFeatures
 * appear only when their Optional is Present. The skip and count keys are written on every call,
 * as null when their value is null.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.StoreLocatorInputType

object StoreLocatorInputType_InputAdapter : com.apollographql.apollo.api.Adapter<StoreLocatorInputType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreLocatorInputType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreLocatorInputType,
  ) {
    writer.name("location")
    // There is no nullable() layer here, so location must be non-null. obj(false) puts its fields
    // in their own braces.
    GeoLocationInputType_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.location)
    if (value.userLocation is Optional.Present) {
      writer.name("userLocation")
      GeoLocationInputType_InputAdapter.obj(false).nullable().present().toJson(writer,
          customScalarAdapters, value.userLocation)
    }
    if (value.radius is Optional.Present) {
      writer.name("radius")
      RadiusInputType_InputAdapter.obj(false).nullable().present().toJson(writer,
          customScalarAdapters, value.radius)
    }
    writer.name("skip")
    // skip and count have no presence check. present() unwraps the Optional, and a null inside it
    // is written as JSON null.
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.skip)
    writer.name("count")
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.count)
    if (value.storeFeatures is Optional.Present) {
      writer.name("storeFeatures")
      // Reading from the inside: each filter may be null, the list itself may be null, and
      // present() unwraps the Optional. For example, Present(listOf(f, null)) writes [f's raw
      // string, null].
      StoreFeatureFilter_ResponseAdapter.nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.storeFeatures)
    }
  }
}
