/*
 * Writes a LinkGiftCardInput as a required card number and pin plus an optional location. The
 * location uses the same GeoLocationInputType chain as LinkCoFInput_InputAdapter, and reading
 * throws because the type is input-only.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.LinkGiftCardInput

public object LinkGiftCardInput_InputAdapter : Adapter<LinkGiftCardInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LinkGiftCardInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LinkGiftCardInput,
  ) {
    // cardNumber and pin always appear, written as plain strings with no null allowed.
    writer.name("cardNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
    writer.name("pin")
    StringAdapter.toJson(writer, customScalarAdapters, value.pin)
    // An Absent location writes no key, Present(null) writes "location": null, and a present value
    // writes a nested object.
    if (value.location is Optional.Present) {
      writer.name("location")
      GeoLocationInputType_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.location)
    }
  }
}
