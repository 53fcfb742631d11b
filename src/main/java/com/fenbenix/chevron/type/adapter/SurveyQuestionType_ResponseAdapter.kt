/*
 * Maps SurveyQuestionType to and from a JSON string; fromJson delegates to readQuestionType, which
 * hands the next string token to SurveyQuestionType.safeValueOf, while toJson writes the value's
 * rawValue.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.SurveyQuestionType

object SurveyQuestionType_ResponseAdapter: Adapter<SurveyQuestionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SurveyQuestionType =
      readQuestionType(reader, customScalarAdapters)

  /**
   * Being a public member of the object, it can be called directly with the same result as
   * fromJson; a null token fails at the !! assertion.
   */
  fun readQuestionType(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SurveyQuestionType =
      SurveyQuestionType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SurveyQuestionType,
  ) {
    writer.value(value.rawValue)
  }
}
