/*
 * Writes a RedeemPromoCodeInput into request JSON. The code string is required and always written,
 * and the location object is written only when it was supplied. Reading this type is not
 * supported.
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
import com.fenbenix.chevron.type.RedeemPromoCodeInput

public object RedeemPromoCodeInput_InputAdapter : Adapter<RedeemPromoCodeInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RedeemPromoCodeInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RedeemPromoCodeInput
  ) {
    writer.name("code")
    // StringAdapter takes a non-null String, so code cannot be null here.
    StringAdapter.toJson(writer, customScalarAdapters, value.code)

    if (value.location is Optional.Present) {
      writer.name("location")
      // obj(false) wraps the location input adapter so that its fields are enclosed in their own
      // JSON object. nullable() lets Present(null) send "location":null, and Absent omits the key.
      GeoLocationInputType_InputAdapter.obj(false).nullable().present().toJson(writer,
          customScalarAdapters, value.location)
    }
  }
}
