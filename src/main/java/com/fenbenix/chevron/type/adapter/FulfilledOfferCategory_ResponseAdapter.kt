/*
 * Maps FulfilledOfferCategory to its JSON string and back. Reading takes the next string token,
 * which must not be null, and picks the matching entry or UNKNOWN__. Writing emits the entry's
 * rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.FulfilledOfferCategory

object FulfilledOfferCategory_ResponseAdapter : Adapter<FulfilledOfferCategory> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FulfilledOfferCategory {
    val __rawValue = reader.nextString()!!
    // The lookup is a linear scan over the entries on every call.
    return FulfilledOfferCategory.entries.find { it.rawValue == __rawValue } ?:
        FulfilledOfferCategory.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FulfilledOfferCategory,
  ) {
    writer.value(value.rawValue)
  }
}
