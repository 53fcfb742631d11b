/*
 * Serializes a SweepstakesInput whose single optional field, ignoreCache, is written only when
 * present; parsing the type from JSON is refused.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.SweepstakesInput

object SweepstakesInput_InputAdapter: Adapter<SweepstakesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SweepstakesInput {
    // This input type cannot be read from a response, so any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SweepstakesInput) {
    // An Absent value omits the ignoreCache key entirely, while Present(null) writes an explicit
    // null, because the present() wrapper unwraps the Optional before the nullable boolean adapter
    // writes it.
    if (value.ignoreCache is Optional.Present) {
      writer.name("ignoreCache")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ignoreCache)
    }
  }
}
