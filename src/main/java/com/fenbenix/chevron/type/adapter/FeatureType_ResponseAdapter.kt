/*
 * Reads and writes FeatureType as a JSON string. fromJson returns the first entry whose rawValue
 * equals the string, or UNKNOWN__ when none does, and toJson emits the entry's rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.FeatureType

object FeatureType_ResponseAdapter : Adapter<FeatureType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeatureType {
    val __rawValue = reader.nextString()!!
    // Matching is exact and case-sensitive.
    return FeatureType.entries.find { it.rawValue == __rawValue } ?: FeatureType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeatureType,
  ) {
    writer.value(value.rawValue)
  }
}
