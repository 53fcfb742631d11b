/*
 * Reads a Brand enum value from a JSON string and writes it back as the same rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.Brand

object Brand_ResponseAdapter : Adapter<Brand> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Brand {
    val rawValue = reader.nextString()!!
    // The lookup is case-sensitive, and no match gives UNKNOWN__, so values the enum lacks do not
    // break parsing.
    return Brand.entries.find { it.rawValue == rawValue } ?: Brand.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Brand,
  ) {
    writer.value(value.rawValue)
  }
}
