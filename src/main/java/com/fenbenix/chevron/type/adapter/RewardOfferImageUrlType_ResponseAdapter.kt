/*
 * Reads and writes the reward offer image URL type enum as a plain JSON string, using each
 * constant's rawValue as the wire form.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.RewardOfferImageUrlType

public object RewardOfferImageUrlType_ResponseAdapter : Adapter<RewardOfferImageUrlType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RewardOfferImageUrlType {
    // A JSON null throws here through !!.
    val rawValue = reader.nextString()!!
    // Each constant is checked in turn; a string with no matching rawValue maps to UNKNOWN__
    // instead of raising an error.
    return RewardOfferImageUrlType.values().find { it.rawValue == rawValue } ?:
        RewardOfferImageUrlType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RewardOfferImageUrlType,
  ) {
    writer.value(value.rawValue)
  }
}
