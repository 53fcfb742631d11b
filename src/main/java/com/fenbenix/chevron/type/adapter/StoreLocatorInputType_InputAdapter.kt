package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.StoreLocatorInputType

/**
 * Writes StoreLocatorInputType. location, skip and count are always sent; the other fields are
 * sent only when Present.
 */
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
    // There is no nullable() or present() wrapper, so location must be non-null.
    Adapters.obj(GeoLocationInputType_InputAdapter, false).toJson(writer, customScalarAdapters, value.location)
    if (value.userLocation is Optional.Present) {
      writer.name("userLocation")
      Adapters.present(Adapters.nullable(Adapters.obj(GeoLocationInputType_InputAdapter, false))).toJson(writer,
          customScalarAdapters, value.userLocation)
    }
    if (value.radius is Optional.Present) {
      writer.name("radius")
      Adapters.present(Adapters.nullable(Adapters.obj(RadiusInputType_InputAdapter, false))).toJson(writer,
          customScalarAdapters, value.radius)
    }
    writer.name("skip")
    // skip and count have no Present check, so both keys always appear in the payload.
    Adapters.present(Adapters.V9NTIGhHpHfIy).toJson(writer, customScalarAdapters, value.skip)
    writer.name("count")
    Adapters.present(Adapters.V9NTIGhHpHfIy).toJson(writer, customScalarAdapters, value.count)
    if (value.storeFeatures is Optional.Present) {
      writer.name("storeFeatures")
      // Both the list and each element may be null. Non-null features are written by rawValue.
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.nullable(StoreFeatureFilter_ResponseAdapter)))).toJson(writer,
          customScalarAdapters, value.storeFeatures)
    }
  }
}
