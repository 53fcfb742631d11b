package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.Mode

object Mode_ResponseAdapter : Adapter<Mode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Mode =
      Mode.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Mode,
  ) {
    writer.value(value.rawValue)
  }
}
