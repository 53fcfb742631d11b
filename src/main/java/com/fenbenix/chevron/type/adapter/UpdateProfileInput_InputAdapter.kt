/*
 * Serializes an UpdateProfileInput into a GraphQL input object: firstName, lastName and email are
 * always written as strings, while birthDate and zipCode are written only when their Optional is
 * Present. birthDate goes through the Date adapter registered for the DateTime custom scalar.
 * Parsing this type from JSON is refused.
 */
package com.fenbenix.chevron.type.adapter

import java.util.Date
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.DateTime
import com.fenbenix.chevron.type.UpdateProfileInput

object UpdateProfileInput_InputAdapter: Adapter<UpdateProfileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProfileInput {
    // This input type cannot be read from a response, so any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProfileInput) {
    // The three required names are each written before their value and never skipped, since
    // StringAdapter takes non-null strings.
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    // Absent leaves the birthDate key out of the output, while Present(null) writes an explicit
    // null.
    if (value.birthDate is Optional.Present) {
      writer.name("birthDate")
      // The Date adapter is looked up in customScalarAdapters by the DateTime type, then made
      // nullable and wrapped with present() so it can write the value held inside the Optional.
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.birthDate)
    }
    // zipCode follows the same rule as birthDate: Absent omits the key, while Present(null) writes
    // null.
    if (value.zipCode is Optional.Present) {
      writer.name("zipCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zipCode)
    }
  }
}
