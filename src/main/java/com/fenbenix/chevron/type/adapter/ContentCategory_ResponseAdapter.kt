/*
 * Converts ContentCategory values to and from their raw JSON strings.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.ContentCategory

class ContentCategory_ResponseAdapter : Adapter<ContentCategory> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentCategory {
    // The !! throws if the reader yields null instead of a string. Turning the raw string into a
    // value is left to safeValueOf.
    val json = reader.nextString()!!
    return ContentCategory.safeValueOf(json)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentCategory,
  ) {
    writer.value(value.rawValue)
  }
}
