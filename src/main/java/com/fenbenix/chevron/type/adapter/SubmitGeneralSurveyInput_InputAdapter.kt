/*
 * Writes one survey answer as input-object fields and is used for sending only, so fromJson always
 * throws. questionId is written on every call, and each answer field follows only when its
 * Optional is Present. Nothing here limits how many answer fields are sent together.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.SubmitGeneralSurveyInput

object SubmitGeneralSurveyInput_InputAdapter : com.apollographql.apollo.api.Adapter<SubmitGeneralSurveyInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitGeneralSurveyInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitGeneralSurveyInput,
  ) {
    writer.name("questionId")
    // questionId uses the non-null StringAdapter, so it must be set.
    StringAdapter.toJson(writer, customScalarAdapters, value.questionId)
    if (value.sliderValue is Optional.Present) {
      writer.name("sliderValue")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sliderValue)
    }
    if (value.singleChoiceOptionId is Optional.Present) {
      writer.name("singleChoiceOptionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.singleChoiceOptionId)
    }
    if (value.multipleChoiceOptionIds is Optional.Present) {
      writer.name("multipleChoiceOptionIds")
      // The list may be null but its elements may not. Present(listOf("a", "b")) writes ["a",
      // "b"], and Present(null) writes null.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.multipleChoiceOptionIds)
    }
  }
}
