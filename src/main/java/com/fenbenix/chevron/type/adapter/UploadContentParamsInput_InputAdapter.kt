/*
 * Serializes an UploadContentParamsInput into a GraphQL input object holding a category enum and a
 * fileExtension string, both always written; parsing this type from JSON is refused.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.UploadContentParamsInput

object UploadContentParamsInput_InputAdapter: Adapter<UploadContentParamsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadContentParamsInput {
    // This input type cannot be read from a response, so any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadContentParamsInput) {
    writer.name("category")
    // The category enum is written straight from its rawValue rather than through an adapter, so
    // the JSON string is exactly that rawValue.
    writer.value(value.category.rawValue)
    writer.name("fileExtension")
    StringAdapter.toJson(writer, customScalarAdapters, value.fileExtension)
  }
}
