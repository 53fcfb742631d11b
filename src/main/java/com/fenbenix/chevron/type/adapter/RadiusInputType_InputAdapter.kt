/*
 * Writes a RadiusInputType into request JSON. unitOfMeasure is always emitted, but value is
 * emitted only when it was explicitly set. Parsing this type from JSON is rejected.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.RadiusInputType

public object RadiusInputType_InputAdapter : Adapter<RadiusInputType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadiusInputType {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RadiusInputType
  ) {
    writer.name("unitOfMeasure")
    // The unit is delegated to DistanceUnit_ResponseAdapter, so it is written in whatever string
    // form that adapter produces.
    DistanceUnit_ResponseAdapter().toJson(writer, customScalarAdapters, value.unitOfMeasure)

    // Optional.Absent skips both the name and the value, which leaves the field out of the
    // request. Present(null) writes "value":null, and Present(5.0) writes "value":5.0.
    if (value.value is Optional.Present) {
      writer.name("value")
      // present() unwraps the Optional so that the nullable double adapter receives the inner
      // Double?.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.value)
    }
  }
}
