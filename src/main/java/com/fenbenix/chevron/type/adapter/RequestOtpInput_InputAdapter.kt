/*
 * Writes the OTP request input as the JSON fields "identifier" and then "mode" into an object the
 * caller has already opened; reading one back always throws.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.RequestOtpInput

public object RequestOtpInput_InputAdapter : Adapter<RequestOtpInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestOtpInput {
    // Input types only travel to the server, so parsing one from a response is treated as an
    // error.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestOtpInput,
  ) {
    writer.name("identifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.identifier)
    writer.name("mode")
    // "mode" is written with no presence check; the nullable wrapper writes JSON null when the
    // carried value is null.
    Mode_ResponseAdapter.nullable().present().toJson(writer,
        customScalarAdapters, value.mode)
  }
}
