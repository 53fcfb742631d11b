/*
 * Serializes a ContactInput into the name/value pairs of a GraphQL input object and cannot
 * deserialize one. Fields are written in a fixed sequence, each with its own adapter: plain
 * strings, two enum adapters and a nullable string list. Seven fields (email, city, state,
 * country, address, stationId, imageUrls) are guarded by an Optional.Present check, so an Absent
 * value omits the key. phone, osVersionName, deviceName, customerRequestType and aboutType are
 * written with no check, so their keys are always emitted.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.ContactInput

object ContactInput_InputAdapter : Adapter<ContactInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ContactInput) {
    writer.name("comment")
    StringAdapter.toJson(writer, customScalarAdapters, value.comment)
    // Inside the check the field is narrowed to Optional.Present, the type the present() adapter
    // accepts. Absent skips both the name and the value, so no dangling key is left in the JSON.
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.email)

    }
    writer.name("phone")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters,
        value.phone)

    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.city)

    }
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.state)

    }
    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.country)

    }
    if (value.address is Optional.Present) {
      writer.name("address")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.address)

    }
    if (value.stationId is Optional.Present) {
      writer.name("stationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.stationId)

    }
    writer.name("osVersionName")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters,
        value.osVersionName)

    writer.name("deviceName")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters,
        value.deviceName)

    writer.name("customerRequestType")
    // The enum adapter writes the value's rawValue string, and with no nullable() wrapper the
    // wrapped value cannot be null.
    CustomerRequestType_ResponseAdapter.present().toJson(writer,
        customScalarAdapters, value.customerRequestType)

    writer.name("aboutType")
    AboutContactType_ResponseAdapter.nullable().present().toJson(writer,
        customScalarAdapters, value.aboutType)

    if (value.imageUrls is Optional.Present) {
      writer.name("imageUrls")
      // Present(listOf("a","b")) writes ["a","b"], Present(null) writes null, and an empty list
      // writes [].
      StringAdapter.list().nullable().present().toJson(writer,
              customScalarAdapters, value.imageUrls)
    }
  }
}
