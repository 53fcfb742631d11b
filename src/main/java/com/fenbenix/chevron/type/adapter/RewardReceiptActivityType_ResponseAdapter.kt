/*
 * Converts the receipt activity type enum to and from its JSON string, using each constant's
 * rawValue for both directions.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.RewardReceiptActivityType

public object RewardReceiptActivityType_ResponseAdapter : Adapter<RewardReceiptActivityType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RewardReceiptActivityType {
    // A JSON null here throws at the !! operator.
    val rawValue = reader.nextString()!!
    // When no constant's rawValue matches the string, UNKNOWN__ is returned, so parsing never
    // fails on an unfamiliar activity type.
    return RewardReceiptActivityType.values().find { it.rawValue == rawValue } ?:
        RewardReceiptActivityType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RewardReceiptActivityType,
  ) {
    writer.value(value.rawValue)
  }
}
