/*
 * Writes AgeVerificationInput as GraphQL input: a custom date-time birthDate, a list of address
 * objects and an optional ssn4. Each address goes through
 * AgeVerificationAddressInput_InputAdapter, wrapped so it gets its own JSON object inside an
 * array.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.AgeVerificationInput
import com.fenbenix.chevron.type.CustomDateTime

object AgeVerificationInput_InputAdapter : Adapter<AgeVerificationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgeVerificationInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AgeVerificationInput,
  ) {
    writer.name("birthDate")
    // The date adapter is looked up at run time among the scalar adapters registered for
    // CustomDateTime.
    customScalarAdapters.responseAdapterFor<Any>(CustomDateTime.type).toJson(writer, customScalarAdapters, value.birthDate)
    writer.name("addresses")
    AgeVerificationAddressInput_InputAdapter.obj(false).list().toJson(writer,
        customScalarAdapters, value.addresses)
    // An Absent ssn4 is left out of the JSON entirely, while Present(null) writes an explicit
    // null.
    if (value.ssn4 is Optional.Present) {
      writer.name("ssn4")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ssn4)
    }
  }
}
