package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.PayOrigin

object PayOrigin_ResponseAdapter : Adapter<PayOrigin> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PayOrigin =
      PayOrigin.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PayOrigin,
  ) {
    writer.value(value.rawValue)
  }
}
