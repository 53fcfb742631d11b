/*
 * Writes a StartPayInput as GraphQL input-object fields in a fixed order and is used only for
 * sending, so fromJson always throws. Most optional fields are skipped when their Optional is
 * Absent. deviceData, location, payOrigin, wasCarDeviceUsed and appDisplay have their keys written
 * on every call, and present() unwraps their values. As with the other input adapters, the caller
 * opens and closes the enclosing object.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.StartPayInput

object StartPayInput_InputAdapter : com.apollographql.apollo.api.Adapter<StartPayInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartPayInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartPayInput,
  ) {
    writer.name("deviceData")
    // The key is written on every call. present() unwraps the Optional, and a null inside it
    // becomes a JSON null.
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceData)
    writer.name("locationExternalId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationExternalId)
    // Example: pumpNumber = Optional.Absent leaves out the pumpNumber key, while
    // Optional.Present(3) writes "pumpNumber": 3.
    if (value.pumpNumber is Optional.Present) {
      writer.name("pumpNumber")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pumpNumber)
    }
    if (value.pinCode is Optional.Present) {
      writer.name("pinCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pinCode)
    }
    if (value.paymentMethodId is Optional.Present) {
      writer.name("paymentMethodId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodId)
    }
    if (value.setDefaultPaymentMethod is Optional.Present) {
      writer.name("setDefaultPaymentMethod")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.setDefaultPaymentMethod)
    }
    if (value.inAuthPayload is Optional.Present) {
      writer.name("inAuthPayload")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.inAuthPayload)
    }
    writer.name("location")
    // location is not guarded by a presence check, unlike in StartLinkPlccInput. nullable() writes
    // null when no location is given, and obj(false) puts the coordinates in their own object.
    GeoLocationInputType_InputAdapter.obj(false).nullable().present().toJson(writer,
        customScalarAdapters, value.location)
    if (value.xPayContainer is Optional.Present) {
      writer.name("xPayContainer")
      // The nested wallet-payment object is written only when Present, with the same
      // obj/nullable/present layering as location.
      XPayDataInput_InputAdapter.obj(false).nullable().present().toJson(writer,
          customScalarAdapters, value.xPayContainer)
    }
    writer.name("sessionId")
    // sessionId and locationExternalId use the non-null StringAdapter, so both must hold a string.
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
    if (value.carWashProductCode is Optional.Present) {
      writer.name("carWashProductCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.carWashProductCode)
    }
    writer.name("payOrigin")
    // The enum adapter has no nullable() layer, so the Optional must carry a non-null PayOrigin.
    // It is written as its raw string.
    PayOrigin_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.payOrigin)
    writer.name("wasCarDeviceUsed")
    NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.wasCarDeviceUsed)
    writer.name("appDisplay")
    // appDisplay may be null. Otherwise StartPaySource_ResponseAdapter writes its raw string.
    StartPaySource_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.appDisplay)
  }
}
