/*
 * Converts the reward offer presentation type enum to and from JSON, with each constant's rawValue
 * as its string form.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.RewardOfferPresentationType

public object RewardOfferPresentationType_ResponseAdapter :
    Adapter<RewardOfferPresentationType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RewardOfferPresentationType {
    // The !! rejects a JSON null, so the field must carry a string.
    val rawValue = reader.nextString()!!
    // The string is compared against every constant in turn; one that matches none becomes
    // UNKNOWN__, so unfamiliar server values still parse.
    return RewardOfferPresentationType.values().find { it.rawValue == rawValue } ?:
        RewardOfferPresentationType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RewardOfferPresentationType,
  ) {
    writer.value(value.rawValue)
  }
}
