/*
 * Reads and writes PreferredDelivery as a bare JSON string, using the same rawValue-based mapping
 * as the other enum adapters here.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.PreferredDelivery

/**
 * Shipment type.
 */
public object PreferredDelivery_ResponseAdapter : Adapter<PreferredDelivery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PreferredDelivery {
    val __id = reader.nextString()!!
    // If no entry's rawValue equals the string that was read, the result is
    // PreferredDelivery.UNKNOWN__, so unrecognised values from the server do not break parsing.
    return PreferredDelivery.entries.find { it.rawValue == __id } ?:
        PreferredDelivery.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PreferredDelivery
  ) {
    // Emits only the string value, with no field name, so the caller must already have written the
    // name.
    writer.value(value.rawValue)
  }
}
