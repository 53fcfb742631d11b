/*
 * Decodes and encodes FuelingServiceType through its rawValue string. The decoder walks the
 * entries looking for an equal rawValue and returns UNKNOWN__ when the string matches none, so an
 * unfamiliar string does not throw. The encoder writes rawValue directly.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.FuelingServiceType

object FuelingServiceType_ResponseAdapter : Adapter<FuelingServiceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FuelingServiceType {
    val __rawValue = reader.nextString()!!
    return FuelingServiceType.entries.find { it.rawValue == __rawValue } ?:
        FuelingServiceType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FuelingServiceType,
  ) {
    writer.value(value.rawValue)
  }
}
