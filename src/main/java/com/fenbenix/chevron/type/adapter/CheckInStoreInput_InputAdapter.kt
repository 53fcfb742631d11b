/*
 * Serializes CheckInStoreInput as outgoing GraphQL input with a checkinLocationId string and a
 * location object; reading it back throws.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.CheckInStoreInput

object CheckInStoreInput_InputAdapter : Adapter<CheckInStoreInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckInStoreInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckInStoreInput,
  ) {
    writer.name("checkinLocationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.checkinLocationId)
    writer.name("location")
    // obj(false) opens and closes a nested JSON object around the fields
    // GeoLocationInputType_InputAdapter writes, the same adapter ChatbotConnectionInfoInput uses
    // for its optional location.
    GeoLocationInputType_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.location)
  }
}
