/*
 * Serializes a StartLinkPlccInput into the fields of a GraphQL input object and is used for
 * sending only, so fromJson always throws. toJson writes name/value pairs but never begins or ends
 * an object, so the caller must have opened the enclosing object before the call and must close it
 * afterwards.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.StartLinkPlccInput

object StartLinkPlccInput_InputAdapter : com.apollographql.apollo.api.Adapter<StartLinkPlccInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartLinkPlccInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartLinkPlccInput,
  ) {
    writer.name("data")
    StringAdapter.toJson(writer, customScalarAdapters, value.data)
    // An Absent cid writes no key at all, while Present(null) writes "cid": null, so leaving a
    // field out and sending an explicit null produce different JSON.
    if (value.cid is Optional.Present) {
      writer.name("cid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cid)
    }
    writer.name("inAuthPayload")
    StringAdapter.toJson(writer, customScalarAdapters, value.inAuthPayload)
    writer.name("paymentMethodType")
    // This field has no Optional check and no nullable wrapper, so paymentMethodType must always
    // be set; it is written as the enum adapter's output.
    PaymentMethodType_ResponseAdapter.toJson(writer, customScalarAdapters, value.paymentMethodType)
    if (value.location is Optional.Present) {
      writer.name("location")
      // Reading the chain from the inside out: obj(false) puts the coordinates in their own nested
      // object, nullable() allows a null location, and present() unwraps the Optional.
      GeoLocationInputType_InputAdapter.obj(false).nullable().present().toJson(writer,
          customScalarAdapters, value.location)
    }
  }
}
