package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.SubmitGeneralSurveyInput

/**
 * Writes SubmitGeneralSurveyInput. Only questionId is always sent; each answer field is sent only
 * when Present.
 */
object SubmitGeneralSurveyInput_InputAdapter : com.apollographql.apollo.api.Adapter<SubmitGeneralSurveyInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitGeneralSurveyInput {
    // Input objects are only ever written, never read back from a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitGeneralSurveyInput,
  ) {
    writer.name("questionId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.questionId)
    // Absent leaves the key out, while Present(null) sends an explicit null.
    if (value.sliderValue is Optional.Present) {
      writer.name("sliderValue")
      Adapters.present(Adapters.aEtPW0OmNPsrNMtMe2mCF44yyJ3).toJson(writer, customScalarAdapters, value.sliderValue)
    }
    if (value.singleChoiceOptionId is Optional.Present) {
      writer.name("singleChoiceOptionId")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.singleChoiceOptionId)
    }
    if (value.multipleChoiceOptionIds is Optional.Present) {
      writer.name("multipleChoiceOptionIds")
      // The list itself may be null, but the ids inside it may not.
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.StringAdapter))).toJson(writer,
          customScalarAdapters, value.multipleChoiceOptionIds)
    }
  }
}
