/*
 * Enum adapter for CarouselItemType: a response string is matched against every entry's rawValue,
 * and serialization writes rawValue unchanged.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.CarouselItemType

object CarouselItemType_ResponseAdapter : Adapter<CarouselItemType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CarouselItemType {
    // The !! rejects a JSON null with an exception rather than mapping it to UNKNOWN__.
    val rawValue = reader.nextString()!!
    return CarouselItemType.entries.find { it.rawValue == rawValue } ?: CarouselItemType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CarouselItemType,
  ) {
    writer.value(value.rawValue)
  }
}
