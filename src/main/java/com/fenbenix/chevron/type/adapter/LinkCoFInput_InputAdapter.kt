/*
 * Writes a LinkCoFInput as input-object fields: five card and payload strings, a payment method
 * type, and an optional sessionId and location. Reading throws because the type is input-only.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.LinkCoFInput

public object LinkCoFInput_InputAdapter : Adapter<LinkCoFInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LinkCoFInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LinkCoFInput,
  ) {
    // These five string fields are required and are always written in this fixed order through the
    // non-null StringAdapter.
    writer.name("cardBin")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardBin)
    writer.name("cardLast4")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardLast4)
    writer.name("expDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.expDate)
    writer.name("ecdPayload")
    StringAdapter.toJson(writer, customScalarAdapters, value.ecdPayload)
    writer.name("inAuthPayload")
    StringAdapter.toJson(writer, customScalarAdapters, value.inAuthPayload)
    writer.name("cardType")
    // cardType goes to PaymentMethodType_ResponseAdapter rather than to a string adapter, so its
    // JSON form is whatever that adapter writes.
    PaymentMethodType_ResponseAdapter.toJson(writer, customScalarAdapters, value.cardType)
    // sessionId and location each drop their key when Absent, and Present(null) writes the key
    // with null.
    if (value.sessionId is Optional.Present) {
      writer.name("sessionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sessionId)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      // The chain works from the outside in: present() unwraps the Optional, nullable() lets a
      // null through, and obj() writes the GeoLocationInputType fields inside braces.
      GeoLocationInputType_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.location)
    }
  }
}
