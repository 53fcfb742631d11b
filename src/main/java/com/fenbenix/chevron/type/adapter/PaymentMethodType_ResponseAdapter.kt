/*
 * Maps PaymentMethodType values to and from JSON strings by comparing each entry's rawValue with
 * the text that is read or written.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.PaymentMethodType

public object PaymentMethodType_ResponseAdapter : Adapter<PaymentMethodType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentMethodType {
    // The lookup scans the entries in order. A null token throws at !!, and an unmatched string
    // yields UNKNOWN__.
    val __id = reader.nextString()!!
    return PaymentMethodType.entries.find { it.rawValue == __id } ?:
        PaymentMethodType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentMethodType
  ) {
    // Writes rawValue, so an entry that was matched on reading is written back as the same string
    // it matched.
    writer.value(value.rawValue)
  }
}
