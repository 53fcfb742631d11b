/*
 * Converts StartPaySource enum values to and from their JSON string form. Reading maps the string
 * through safeValueOf, and writing emits rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.StartPaySource

object StartPaySource_ResponseAdapter : com.apollographql.apollo.api.Adapter<StartPaySource> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartPaySource {
    // The !! turns a null from nextString into a NullPointerException rather than a value.
    val rawValue = reader.nextString()!!
    return StartPaySource.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartPaySource,
  ) {
    writer.value(value.rawValue)
  }
}
