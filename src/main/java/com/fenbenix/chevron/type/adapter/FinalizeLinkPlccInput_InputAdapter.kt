/*
 * Writes a FinalizeLinkPlccInput as GraphQL input fields: oneTimePassword, referenceNumber and
 * paymentMethodType, then an optional location. The three required keys are emitted on every call
 * and in that order, and location appears only when its Optional is Present. fromJson throws
 * IllegalStateException.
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
import com.fenbenix.chevron.type.FinalizeLinkPlccInput

object FinalizeLinkPlccInput_InputAdapter : Adapter<FinalizeLinkPlccInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FinalizeLinkPlccInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FinalizeLinkPlccInput,
  ) {
    writer.name("oneTimePassword")
    StringAdapter.toJson(writer, customScalarAdapters, value.oneTimePassword)
    writer.name("referenceNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
    writer.name("paymentMethodType")
    PaymentMethodType_ResponseAdapter.toJson(writer, customScalarAdapters, value.paymentMethodType)
    // An Absent location leaves the key out entirely, while Present(null) still writes location as
    // JSON null.
    if (value.location is Optional.Present) {
      writer.name("location")
      // present() unwraps the Optional, nullable() handles a null inside it, and obj(false) writes
      // the nested latitude and longitude object.
      GeoLocationInputType_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.location)
    }
  }
}
