package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.MppaSaleItemType

object MppaSaleItemType_ResponseAdapter : Adapter<MppaSaleItemType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MppaSaleItemType =
      MppaSaleItemType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MppaSaleItemType,
  ) {
    writer.value(value.rawValue)
  }
}
