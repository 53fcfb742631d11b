package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.StartLinkPlccInput

/**
 * Writes StartLinkPlccInput as a JSON object. data, inAuthPayload and paymentMethodType are always
 * written; cid and location are written only when Present.
 */
object StartLinkPlccInput_InputAdapter : com.apollographql.apollo.api.Adapter<StartLinkPlccInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartLinkPlccInput {
    // Input objects are only ever written. Reading one means it was used where a response value
    // was expected.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartLinkPlccInput,
  ) {
    writer.name("data")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.data)
    // Absent leaves the cid key out entirely, while Present(null) writes an explicit null.
    if (value.cid is Optional.Present) {
      writer.name("cid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.cid)
    }
    writer.name("inAuthPayload")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.inAuthPayload)
    writer.name("paymentMethodType")
    PaymentMethodType_ResponseAdapter.writePaymentMethodType(writer, customScalarAdapters, value.paymentMethodType)
    if (value.location is Optional.Present) {
      writer.name("location")
      Adapters.present(Adapters.nullable(Adapters.obj(GeoLocationInputType_InputAdapter, false))).toJson(writer,
          customScalarAdapters, value.location)
    }
  }
}
