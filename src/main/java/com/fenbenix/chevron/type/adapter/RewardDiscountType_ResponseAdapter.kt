/*
 * Converts the reward discount enum to and from its JSON string form by matching each constant's
 * rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.RewardDiscountType

public object RewardDiscountType_ResponseAdapter : Adapter<RewardDiscountType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RewardDiscountType {
    // A JSON null here fails at the !! operator, so this field must hold a string.
    val rawValue = reader.nextString()!!
    // Linear search over every constant; a string that matches none becomes UNKNOWN__ instead of
    // failing the parse.
    return RewardDiscountType.values().find { it.rawValue == rawValue } ?:
        RewardDiscountType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RewardDiscountType,
  ) {
    writer.value(value.rawValue)
  }
}
