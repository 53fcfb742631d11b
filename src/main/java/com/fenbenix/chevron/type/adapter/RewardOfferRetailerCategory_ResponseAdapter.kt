/*
 * Converts the retailer category enum of a reward offer to and from JSON by looking up each
 * constant's rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.RewardOfferRetailerCategory

public object RewardOfferRetailerCategory_ResponseAdapter : Adapter<RewardOfferRetailerCategory> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RewardOfferRetailerCategory {
    // The !! makes a JSON null throw instead of yielding a missing category.
    val rawValue = reader.nextString()!!
    // This is a linear scan of all constants; a value the client does not know, such as a newly
    // added category, is returned as UNKNOWN__.
    return RewardOfferRetailerCategory.values().find { it.rawValue == rawValue } ?:
        RewardOfferRetailerCategory.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RewardOfferRetailerCategory,
  ) {
    writer.value(value.rawValue)
  }
}
