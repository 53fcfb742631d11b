/*
 * Writes a GenerateAchUrlInput as GraphQL input fields: appBundleId on every call, then
 * geoLocation only when its Optional is Present. Reading is unsupported and throws
 * IllegalStateException. The geoLocation path reuses GeoLocationInputType_InputAdapter, so its
 * coordinate output matches the other inputs here that carry a location.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.GenerateAchUrlInput

object GenerateAchUrlInput_InputAdapter : Adapter<GenerateAchUrlInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenerateAchUrlInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenerateAchUrlInput,
  ) {
    writer.name("appBundleId")
    // appBundleId goes through the non-null StringAdapter and has no presence check.
    StringAdapter.toJson(writer, customScalarAdapters, value.appBundleId)
    // An Absent geoLocation drops the key, while Present(null) writes geoLocation as JSON null.
    if (value.geoLocation is Optional.Present) {
      writer.name("geoLocation")
      GeoLocationInputType_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.geoLocation)
    }
  }
}
