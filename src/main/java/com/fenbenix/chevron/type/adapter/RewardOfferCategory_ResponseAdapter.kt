/*
 * Converts the reward offer category enum to and from a JSON string, comparing against each
 * constant's rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.RewardOfferCategory

public object RewardOfferCategory_ResponseAdapter : Adapter<RewardOfferCategory> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RewardOfferCategory {
    // The !! makes a JSON null throw rather than produce a missing category.
    val rawValue = reader.nextString()!!
    // An unrecognised string, for example a category the client has never seen, falls back to
    // UNKNOWN__.
    return RewardOfferCategory.values().find { it.rawValue == rawValue } ?:
        RewardOfferCategory.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RewardOfferCategory,
  ) {
    writer.value(value.rawValue)
  }
}
