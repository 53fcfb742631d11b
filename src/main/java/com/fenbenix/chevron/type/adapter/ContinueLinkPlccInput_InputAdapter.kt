/*
 * Writes a ContinueLinkPlccInput as GraphQL input object fields and refuses to read one. phone,
 * referenceNumber, paymentMethodType and preferredDelivery are always written. location is written
 * only when Present: obj(false) opens an object around the nested adapter's fields, and
 * Present(null) writes null.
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
import com.fenbenix.chevron.type.ContinueLinkPlccInput

object ContinueLinkPlccInput_InputAdapter : Adapter<ContinueLinkPlccInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContinueLinkPlccInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContinueLinkPlccInput,
  ) {
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("referenceNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
    writer.name("paymentMethodType")
    // Called directly, without present() or nullable(), so the enum is written as its plain raw
    // string.
    PaymentMethodType_ResponseAdapter.toJson(writer, customScalarAdapters, value.paymentMethodType)
    writer.name("preferredDelivery")
    // The enum's rawValue is written straight to the writer instead of going through an adapter.
    writer.value(value.preferredDelivery.rawValue)
    if (value.location is Optional.Present) {
      writer.name("location")
      GeoLocationInputType_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters,
          value.location)

    }
  }
}
