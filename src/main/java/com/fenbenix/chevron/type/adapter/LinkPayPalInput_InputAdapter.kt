package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.LinkPayPalInput

object LinkPayPalInput_InputAdapter : Adapter<LinkPayPalInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkPayPalInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LinkPayPalInput,
  ) {
    writer.name("deviceData")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceData)
    writer.name("nonce")
    StringAdapter.toJson(writer, customScalarAdapters, value.nonce)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    // The location key is written only when it is Present.
    if (value.location is Optional.Present) {
      writer.name("location")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.location)
    }
  }
}
