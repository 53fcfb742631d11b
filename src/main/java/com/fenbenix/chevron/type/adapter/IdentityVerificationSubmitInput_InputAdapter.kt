/*
 * Writes IdentityVerificationSubmitInput, the outer layer of a nested payload: conversationId,
 * then an answerSet object that in turn holds the answers array. Reading throws because the type
 * is input-only.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.IdentityVerificationSubmitInput

public object IdentityVerificationSubmitInput_InputAdapter :
    Adapter<IdentityVerificationSubmitInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IdentityVerificationSubmitInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IdentityVerificationSubmitInput,
  ) {
    writer.name("conversationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
    writer.name("answerSet")
    // The answer set is required and passes through obj(), so it appears as a nested JSON object
    // rather than as loose fields beside conversationId.
    IdentityVerificationSubmitAnswerSetInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.answerSet)
  }
}
