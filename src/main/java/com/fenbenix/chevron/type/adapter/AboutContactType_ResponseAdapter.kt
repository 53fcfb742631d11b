/*
 * Maps the AboutContactType enum to and from its JSON string: fromJson looks the string up among
 * the entries' rawValue fields, and toJson writes the value's rawValue back.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.AboutContactType

object AboutContactType_ResponseAdapter : Adapter<AboutContactType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AboutContactType {
    val rawValue = reader.nextString()!!
    // The match is exact and case-sensitive; any unmatched string becomes UNKNOWN__ rather than an
    // error.
    return AboutContactType.entries.find { it.rawValue == rawValue } ?: AboutContactType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AboutContactType,
  ) {
    writer.value(value.rawValue)
  }
}
