/*
 * Serializes the reward offer input, writing a key only when its Optional is Present, so Absent
 * fields are left out entirely while Present(null) writes an explicit null. Keys go out as
 * ignoreCache, location, offerIds into an object the caller has opened.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.RewardOfferInput

public object RewardOfferInput_InputAdapter : Adapter<RewardOfferInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RewardOfferInput {
    // Only ever sent, so reading one from a response throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RewardOfferInput,
  ) {
    // Copying the fields into locals lets the is-checks below smart-cast them to Optional.Present,
    // which the present() adapters require.
    val locationOptional = value.location
    val offerIdsOptional = value.offerIds
    val ignoreCacheOptional = value.ignoreCache
    if (ignoreCacheOptional is Optional.Present) {
      writer.name("ignoreCache")
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, ignoreCacheOptional)
    }

    if (locationOptional is Optional.Present) {
      writer.name("location")
      // obj(false) wraps the geo-location input adapter so that its fields are written inside
      // their own nested JSON object.
      GeoLocationInputType_InputAdapter.obj(false).nullable().present().toJson(writer,
          customScalarAdapters, locationOptional)
    }

    if (offerIdsOptional is Optional.Present) {
      writer.name("offerIds")
      // Example: Present(listOf("a")) writes "offerIds": ["a"], Present(null) writes "offerIds":
      // null, and Absent writes nothing.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, offerIdsOptional)
    }
  }
}
