/*
 * Converts ApiRewardConfiguration to and from JSON inside an object the caller has opened.
 * fromJson collects the two strings by name and then requires both of them. toJson writes them
 * back in RESPONSE_NAMES order.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ApiRewardConfigurationImpl_ResponseAdapter {
  object ApiRewardConfiguration : Adapter<com.fenbenix.chevron.fragment.ApiRewardConfiguration> {
    val RESPONSE_NAMES: List<String> = listOf(
      "surveyCardTitle",
      "surveyCardSubtext"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiRewardConfiguration {
      var surveyCardTitle: String? = null
      var surveyCardSubtext: String? = null
      while(true) {
        // Indexes 0 and 1 follow RESPONSE_NAMES order; any other result is the loop's only exit.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> surveyCardTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> surveyCardSubtext =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A key that is absent leaves its local null, so missingField throws and no partial
      // configuration is returned.
      return com.fenbenix.chevron.fragment.ApiRewardConfiguration(
        surveyCardTitle = surveyCardTitle ?: missingField(reader, "surveyCardTitle"),
        surveyCardSubtext = surveyCardSubtext ?: missingField(reader, "surveyCardSubtext")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiRewardConfiguration
    ) {
      // Both fields are non-null in the data class, so they are written with plain StringAdapter
      // and no null wrapping.
      writer.name("surveyCardTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.surveyCardTitle)
      writer.name("surveyCardSubtext")
      StringAdapter.toJson(writer, customScalarAdapters, value.surveyCardSubtext)
    }
  }
}
