/*
 * Writes one IdentityVerificationSubmitAnswerInput, a question id paired with its answer string,
 * as two required string fields. Reading throws because the type is input-only.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.IdentityVerificationSubmitAnswerInput

public object IdentityVerificationSubmitAnswerInput_InputAdapter :
    Adapter<IdentityVerificationSubmitAnswerInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IdentityVerificationSubmitAnswerInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IdentityVerificationSubmitAnswerInput,
  ) {
    // Both keys always appear. This adapter writes no braces itself, and the answer-set adapter
    // wraps it with obj() when it nests it.
    writer.name("questionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.questionId)
    writer.name("answerValue")
    StringAdapter.toJson(writer, customScalarAdapters, value.answerValue)
  }
}
