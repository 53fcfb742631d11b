/*
 * Turns PromoCampaignPrizeType into a JSON string and back, keyed on rawValue, and falls back to
 * UNKNOWN__ for strings it does not recognise.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.PromoCampaignPrizeType

public object PromoCampaignPrizeType_ResponseAdapter : Adapter<PromoCampaignPrizeType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PromoCampaignPrizeType {
    // nextString() consumes exactly one token. The !! makes a JSON null fail here rather than
    // yield a null enum.
    val __id = reader.nextString()!!
    return PromoCampaignPrizeType.entries.find { it.rawValue == __id } ?:
        PromoCampaignPrizeType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PromoCampaignPrizeType
  ) {
    // Written as a plain string value, so it must follow a name or sit inside an array in the
    // surrounding JSON.
    writer.value(value.rawValue)
  }
}
