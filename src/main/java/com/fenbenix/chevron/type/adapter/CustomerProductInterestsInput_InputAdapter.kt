/*
 * Writes a CustomerProductInterestsInput as a single productCategoryIds field and rejects any
 * attempt to read one back.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.fenbenix.chevron.type.CustomerProductInterestsInput

object CustomerProductInterestsInput_InputAdapter : Adapter<CustomerProductInterestsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerProductInterestsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CustomerProductInterestsInput,
  ) {
    writer.name("productCategoryIds")
    // list() writes a JSON array with one string per element, so listOf("a","b") becomes ["a","b"]
    // and an empty list becomes []. The field is written unconditionally, with no null wrapper.
    StringAdapter.list().toJson(writer,
            customScalarAdapters, value.productCategoryIds)
  }
}
