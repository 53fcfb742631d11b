/*
 * Writes ChatbotConnectionInfoInput as GraphQL input whose single written field, location, is
 * optional; the location object itself is serialized by GeoLocationInputType_InputAdapter.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.ChatbotConnectionInfoInput

object ChatbotConnectionInfoInput_InputAdapter : Adapter<ChatbotConnectionInfoInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatbotConnectionInfoInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChatbotConnectionInfoInput,
  ) {
    // Absent leaves location out of the JSON, while Present(null) sends an explicit null:
    // present() unwraps the Optional, and nullable() handles the null before the object adapter
    // runs.
    if (value.location is Optional.Present) {
      writer.name("location")
      GeoLocationInputType_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters,
          value.location)
    }
  }
}
