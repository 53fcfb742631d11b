/*
 * Serializes VerifyPhoneByOtpInput: phone and passcode are always written, while inAuthPayload and
 * additionalData are written only when their Optional is Present. The nested additionalData is
 * delegated to VerifyPhoneByOtpAdditionalData_InputAdapter, wrapped so that its fields land inside
 * their own JSON object.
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
import com.fenbenix.chevron.type.VerifyPhoneByOtpInput

public object VerifyPhoneByOtpInput_InputAdapter : Adapter<VerifyPhoneByOtpInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VerifyPhoneByOtpInput {
    // Input types are only ever written, never read back
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerifyPhoneByOtpInput,
  ) {
    // Required strings come first and need no presence check.
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("passcode")
    StringAdapter.toJson(writer, customScalarAdapters, value.passcode)
    val inAuthPayload = value.inAuthPayload
    if (inAuthPayload is Optional.Present) {
      writer.name("inAuthPayload")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, inAuthPayload)
    }
    val additionalData = value.additionalData
    if (additionalData is Optional.Present) {
      writer.name("additionalData")
      // Read the adapter chain from the outside in: present() unwraps Optional.Present, nullable()
      // writes JSON null for Present(null), and obj(false) surrounds the nested fields with begin
      // and end object. So Present(data) yields "additionalData":{"giftCardToken":...}.
      VerifyPhoneByOtpAdditionalData_InputAdapter.obj(false).nullable().present()
          .toJson(writer, customScalarAdapters, additionalData)
    }
  }
}
