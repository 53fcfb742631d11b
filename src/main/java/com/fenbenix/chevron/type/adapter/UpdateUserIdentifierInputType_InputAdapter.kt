/*
 * Serializes an UpdateUserIdentifierInputType into a GraphQL input object with two string fields,
 * newIdentifier and passcode, both always written; parsing this type from JSON is refused.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.UpdateUserIdentifierInputType

object UpdateUserIdentifierInputType_InputAdapter: Adapter<UpdateUserIdentifierInputType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserIdentifierInputType {
    // This input type cannot be read from a response, so any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserIdentifierInputType) {
    // Each key is written before its value and neither is optional, because StringAdapter takes
    // non-null strings.
    writer.name("newIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.newIdentifier)
    writer.name("passcode")
    StringAdapter.toJson(writer, customScalarAdapters, value.passcode)
  }
}
