/*
 * Writes the spin-wheel execution input as one "offerId" string field into an object the caller
 * has already opened; reading one back always throws.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.SpinWheelGameExecuteInput

public object SpinWheelGameExecuteInput_InputAdapter : Adapter<SpinWheelGameExecuteInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SpinWheelGameExecuteInput {
    // This input only travels to the server, so an attempt to parse it from a response is an
    // error.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SpinWheelGameExecuteInput,
  ) {
    writer.name("offerId")
    // offerId is always written, as a non-null JSON string through StringAdapter.
    StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
  }
}
