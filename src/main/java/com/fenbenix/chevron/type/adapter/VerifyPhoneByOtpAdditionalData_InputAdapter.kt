/*
 * Writes the single required giftCardToken field of VerifyPhoneByOtpAdditionalData as a name/value
 * pair and leaves the object braces to the caller. VerifyPhoneByOtpInput's adapter supplies those
 * braces through obj().
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.VerifyPhoneByOtpAdditionalData

public object VerifyPhoneByOtpAdditionalData_InputAdapter :
    Adapter<VerifyPhoneByOtpAdditionalData> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VerifyPhoneByOtpAdditionalData {
    // Input types are only ever written, never read back
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerifyPhoneByOtpAdditionalData,
  ) {
    // Written unconditionally through the non-null StringAdapter, since giftCardToken is not
    // wrapped in Optional here.
    writer.name("giftCardToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.giftCardToken)
  }
}
