package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.OfferActivityEventType

object OfferActivityEventType_ResponseAdapter : Adapter<OfferActivityEventType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferActivityEventType =
      OfferActivityEventType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferActivityEventType,
  ) {
    writer.value(value.rawValue)
  }
}
