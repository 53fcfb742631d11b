/*
 * Converts the PaymentMethodGroupEnum GraphQL enum between its JSON string form and the Kotlin
 * enum, matching on rawValue in both directions.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.PaymentMethodGroupEnum

public object PaymentMethodGroupEnum_ResponseAdapter : Adapter<PaymentMethodGroupEnum> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentMethodGroupEnum {
    // A JSON null fails the !! assertion here. Any string that matches no entry's rawValue becomes
    // UNKNOWN__ instead of causing an error.
    val __id = reader.nextString()!!
    return PaymentMethodGroupEnum.entries.find { it.rawValue == __id } ?:
        PaymentMethodGroupEnum.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentMethodGroupEnum
  ) {
    writer.value(value.rawValue)
  }
}
