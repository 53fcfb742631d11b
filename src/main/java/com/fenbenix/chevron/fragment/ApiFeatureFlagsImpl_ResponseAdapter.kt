/*
 * Converts ApiFeatureFlags to and from Apollo JSON. fromJson collects both booleans in any key
 * order and then requires each one; toJson writes them back by name in a fixed order.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ApiFeatureFlagsImpl_ResponseAdapter {
  object ApiFeatureFlags : com.apollographql.apollo.api.Adapter<com.fenbenix.chevron.fragment.ApiFeatureFlags> {
    val RESPONSE_NAMES: List<String> = listOf(
      "securityProvider",
      "referralProgram"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiFeatureFlags {
      var securityProvider: kotlin.Boolean? = null
      var referralProgram: kotlin.Boolean? = null
      // Index 0 fills securityProvider and 1 fills referralProgram; any other result ends the
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> securityProvider = com.apollographql.apollo.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> referralProgram = com.apollographql.apollo.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "referralProgram" never arrives it stays null and missingField fails; a JSON false is a
      // non-null value and passes.
      return com.fenbenix.chevron.fragment.ApiFeatureFlags(
        securityProvider = securityProvider ?: missingField(reader,
            "securityProvider"),
        referralProgram = referralProgram ?: missingField(reader,
            "referralProgram")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiFeatureFlags
    ) {
      // Each value follows its name call, since the writer needs a name before a value inside an
      // object.
      writer.name("securityProvider")
      com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters,
          value.securityProvider)
      writer.name("referralProgram")
      com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters,
          value.referralProgram)
    }
  }
}
