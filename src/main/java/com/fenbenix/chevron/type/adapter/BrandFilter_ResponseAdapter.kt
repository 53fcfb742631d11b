/*
 * Converts the BrandFilter enum to and from the JSON string the GraphQL server uses, via each
 * entry's rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.BrandFilter

object BrandFilter_ResponseAdapter : Adapter<BrandFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandFilter {
    val rawValue = reader.nextString()!!
    // Unrecognised strings fall back to UNKNOWN__, but a JSON null throws at the !! on the line
    // above.
    return BrandFilter.entries.find { it.rawValue == rawValue } ?: BrandFilter.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BrandFilter,
  ) {
    writer.value(value.rawValue)
  }
}
