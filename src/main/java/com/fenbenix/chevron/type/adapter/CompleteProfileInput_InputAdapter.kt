/*
 * Serializes a CompleteProfileInput into the fields of a GraphQL input object, for sending only,
 * since reading one back throws. toJson writes names and values but never opens or closes the
 * object itself, so a caller must wrap it, as obj(false) does here for the nested location.
 * firstName, lastName, email and subscribe are always written. birthDate, location and
 * referralCode are written only when their Optional is Present, so Absent leaves the key out while
 * Present(null) sends an explicit null.
 */
package com.fenbenix.chevron.type.adapter

import java.util.Date
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.CompleteProfileInput
import com.fenbenix.chevron.type.CustomDateTime

object CompleteProfileInput_InputAdapter : Adapter<CompleteProfileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteProfileInput {
    // Input objects only travel from client to server, so no response is ever parsed into this
    // type.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CompleteProfileInput) {
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    if (value.birthDate is Optional.Present) {
      writer.name("birthDate")
      // The Date adapter is looked up in the caller's registry under CustomDateTime.type, so one
      // must be registered there before this runs.
      customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().present().toJson(writer,
          customScalarAdapters, value.birthDate)

    }
    writer.name("subscribe")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.subscribe)
    if (value.location is Optional.Present) {
      writer.name("location")
      GeoLocationInputType_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters,
          value.location)

    }
    if (value.referralCode is Optional.Present) {
      writer.name("referralCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.referralCode)

    }
  }
}
