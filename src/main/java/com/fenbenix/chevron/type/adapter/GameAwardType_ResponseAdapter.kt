/*
 * Converts GameAwardType to and from the JSON string used in GraphQL payloads, selecting the entry
 * whose rawValue equals that string.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.GameAwardType

object GameAwardType_ResponseAdapter : Adapter<GameAwardType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameAwardType {
    val __rawValue = reader.nextString()!!
    // An unmatched string gives UNKNOWN__, so decoding tolerates values that this enum does not
    // list.
    return GameAwardType.entries.find { it.rawValue == __rawValue } ?: GameAwardType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameAwardType,
  ) {
    writer.value(value.rawValue)
  }
}
