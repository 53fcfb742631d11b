/*
 * Reads and writes ActiveVoucherType as a plain JSON string, pairing each enum entry with its
 * rawValue in both directions.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.ActiveVoucherType

object ActiveVoucherType_ResponseAdapter : Adapter<ActiveVoucherType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveVoucherType {
    val rawValue = reader.nextString()!!
    // A string that matches no rawValue yields UNKNOWN__ instead of failing.
    return ActiveVoucherType.entries.find { it.rawValue == rawValue } ?: ActiveVoucherType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveVoucherType,
  ) {
    writer.value(value.rawValue)
  }
}
