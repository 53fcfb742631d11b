/*
 * Maps CustomerRequestType to and from its raw string. ContactInput_InputAdapter uses it to write
 * customerRequestType.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.CustomerRequestType

object CustomerRequestType_ResponseAdapter : Adapter<CustomerRequestType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerRequestType {
    // The !! throws if the reader returns null rather than a string, before safeValueOf is
    // reached.
    val json = reader.nextString()!!
    return CustomerRequestType.safeValueOf(json)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CustomerRequestType,
  ) {
    writer.value(value.rawValue)
  }
}
