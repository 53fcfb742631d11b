/*
 * Maps the ExternalCarDeviceType enum to and from its JSON string. fromJson compares the string it
 * reads with each entry's rawValue in declaration order, and toJson writes that rawValue back.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.ExternalCarDeviceType

object ExternalCarDeviceType_ResponseAdapter : Adapter<ExternalCarDeviceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExternalCarDeviceType {
    val __rawValue = reader.nextString()!!
    // A string that matches no entry becomes UNKNOWN__ instead of raising an error.
    return ExternalCarDeviceType.entries.find { it.rawValue == __rawValue } ?:
        ExternalCarDeviceType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExternalCarDeviceType,
  ) {
    writer.value(value.rawValue)
  }
}
