/*
 * Serializes an XPayDataInput into variables JSON with four keys, all written on every call in the
 * order payData, displayName, zipCode, countryCode. The braces are left to the caller.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.XPayDataInput

public object XPayDataInput_InputAdapter : Adapter<XPayDataInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      XPayDataInput {
    // Input types are only ever written, never read back
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: XPayDataInput,
  ) {
    // The first three keys go through the non-null StringAdapter.
    writer.name("payData")
    StringAdapter.toJson(writer, customScalarAdapters, value.payData)
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("zipCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.zipCode)
    val countryCode = value.countryCode
    // countryCode has no presence check, so its key always appears. The present() adapter unwraps
    // the value, and NullableStringAdapter turns a null inside it into JSON null.
    writer.name("countryCode")
    NullableStringAdapter.present().toJson(writer,
        customScalarAdapters, countryCode)
  }
}
