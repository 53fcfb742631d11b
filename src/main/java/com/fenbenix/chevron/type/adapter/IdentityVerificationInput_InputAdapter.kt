/*
 * Writes an IdentityVerificationInput as input-object fields: an optional ssn4, a birthDate custom
 * scalar and a list of address objects. Reading throws because the type is only ever sent.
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
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.IdentityVerificationInput

public object IdentityVerificationInput_InputAdapter : Adapter<IdentityVerificationInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IdentityVerificationInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IdentityVerificationInput,
  ) {
    // An Absent ssn4 omits the key, and Present(null) writes it as null.
    if (value.ssn4 is Optional.Present) {
      writer.name("ssn4")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ssn4)
    }
    writer.name("birthDate")
    // No built-in adapter writes birthDate. It is written by whatever adapter customScalarAdapters
    // holds for CustomDateTime.type, so its JSON form depends on that registration.
    customScalarAdapters.responseAdapterFor<Any>(CustomDateTime.type).toJson(writer,
        customScalarAdapters, value.birthDate)
    writer.name("addresses")
    // obj() writes each address as its own JSON object and list() wraps them in an array. This
    // list is not marked nullable or optional.
    IdentityVerificationAddressInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.addresses)
  }
}
