/*
 * Writes the PIN-setting input as a single "pinCode" string field into an object the caller has
 * opened; reading one back always throws.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.SetPinCodeInputType

public object SetPinCodeInputType_InputAdapter : Adapter<SetPinCodeInputType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetPinCodeInputType {
    // Input types are only serialized for requests, so deserializing one from a response is
    // treated as an error.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetPinCodeInputType,
  ) {
    writer.name("pinCode")
    // The pin code is written as a non-null JSON string through StringAdapter.
    StringAdapter.toJson(writer, customScalarAdapters, value.pinCode)
  }
}
