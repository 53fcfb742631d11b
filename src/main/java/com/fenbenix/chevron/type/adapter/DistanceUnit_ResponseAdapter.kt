/*
 * Converts DistanceUnit values to and from their raw JSON string form.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.DistanceUnit

class DistanceUnit_ResponseAdapter : Adapter<DistanceUnit> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DistanceUnit {
    // fromJson reads the same string form that toJson writes, rawValue, and hands it to
    // safeValueOf. A JSON null fails at the !!.
    val json = reader.nextString()!!
    return DistanceUnit.safeValueOf(json)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DistanceUnit,
  ) {
    writer.value(value.rawValue)
  }
}
