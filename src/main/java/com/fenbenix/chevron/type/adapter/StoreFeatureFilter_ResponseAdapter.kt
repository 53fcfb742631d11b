/*
 * Converts StoreFeatureFilter enum values to and from JSON strings. fromJson maps the string read
 * through safeValueOf, and toJson writes rawValue. It serves here as the element adapter for
 * store-feature lists.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.StoreFeatureFilter

object StoreFeatureFilter_ResponseAdapter : com.apollographql.apollo.api.Adapter<StoreFeatureFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreFeatureFilter {
    // The !! makes a null string result throw a NullPointerException.
    val rawValue = reader.nextString()!!
    return StoreFeatureFilter.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreFeatureFilter,
  ) {
    writer.value(value.rawValue)
  }
}
