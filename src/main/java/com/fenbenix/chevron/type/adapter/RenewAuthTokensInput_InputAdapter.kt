/*
 * Serialises RenewAuthTokensInput into request JSON as accessToken followed by refreshToken, both
 * required strings. Like the other input adapters, it refuses to parse the type from JSON.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.RenewAuthTokensInput

public object RenewAuthTokensInput_InputAdapter : Adapter<RenewAuthTokensInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RenewAuthTokensInput {
    // Thrown for any parse attempt, because this type only appears in requests.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RenewAuthTokensInput
  ) {
    // Both tokens are written exactly as given, and the caller writes the object braces around
    // them.
    writer.name("accessToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)

    writer.name("refreshToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
  }
}
