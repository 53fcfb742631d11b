/*
 * Writes an IdentityVerificationSubmitAnswerSetInput: the question set id plus its answers, each
 * written by the single-answer adapter. Reading throws because the type is input-only.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.IdentityVerificationSubmitAnswerSetInput

public object IdentityVerificationSubmitAnswerSetInput_InputAdapter :
    Adapter<IdentityVerificationSubmitAnswerSetInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IdentityVerificationSubmitAnswerSetInput =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IdentityVerificationSubmitAnswerSetInput,
  ) {
    writer.name("questionSetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.questionSetId)
    writer.name("answers")
    // obj() wraps each answer in its own JSON object and list() forms the array. For example, two
    // answers give [{"questionId":…,"answerValue":…},{…}], and an empty list writes [].
    IdentityVerificationSubmitAnswerInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.answers)
  }
}
