/*
 * Converts ExternalWatchDeviceType values between enum entries and the plain JSON strings that
 * carry them. Decoding scans the entries for an equal rawValue, and encoding writes that same
 * rawValue, so a known entry round-trips unchanged.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.ExternalWatchDeviceType

object ExternalWatchDeviceType_ResponseAdapter : Adapter<ExternalWatchDeviceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExternalWatchDeviceType {
    // A JSON null fails the !! assertion here rather than falling back to UNKNOWN__.
    val __rawValue = reader.nextString()!!
    return ExternalWatchDeviceType.entries.find { it.rawValue == __rawValue }
        ?: ExternalWatchDeviceType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExternalWatchDeviceType,
  ) {
    writer.value(value.rawValue)
  }
}
