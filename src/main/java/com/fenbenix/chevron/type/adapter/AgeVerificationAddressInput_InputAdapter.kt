/*
 * Serializes AgeVerificationAddressInput as outgoing GraphQL input; it can only be written, never
 * read. toJson emits four string fields as bare name/value pairs, so the writer must already be
 * inside an object, as the obj() wrapper in AgeVerificationInput_InputAdapter provides.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.AgeVerificationAddressInput

object AgeVerificationAddressInput_InputAdapter : Adapter<AgeVerificationAddressInput> {
  /**
   * Input types only travel to the server, so reading one is treated as a misuse.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgeVerificationAddressInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AgeVerificationAddressInput,
  ) {
    writer.name("city")
    StringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    StringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("address")
    StringAdapter.toJson(writer, customScalarAdapters, value.address)
    writer.name("zipCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.zipCode)
  }
}
