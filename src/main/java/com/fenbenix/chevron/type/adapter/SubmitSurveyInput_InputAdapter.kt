/*
 * Serializes a SubmitSurveyInput into a GraphQL input object with three string fields, questionId,
 * fieldId and answer, each always written; parsing this type from JSON is refused.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.SubmitSurveyInput

object SubmitSurveyInput_InputAdapter: Adapter<SubmitSurveyInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitSurveyInput {
    // Reading this type back from a response is not supported, so any call throws
    // IllegalStateException instead of returning a value.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitSurveyInput) {
    // Each key is written before its value and none is skipped, because StringAdapter takes
    // non-null strings for all three properties.
    writer.name("questionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.questionId)
    writer.name("fieldId")
    StringAdapter.toJson(writer, customScalarAdapters, value.fieldId)
    writer.name("answer")
    StringAdapter.toJson(writer, customScalarAdapters, value.answer)
  }
}
