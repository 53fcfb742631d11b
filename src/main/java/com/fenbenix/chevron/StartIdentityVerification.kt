/*
 * Defines a GraphQL mutation that starts identity verification from a single
 * IdentityVerificationInput. The client writes that value as the "input" variable through
 * serializeVariables, sends the query text or its fixed identifier, and reads the reply through
 * the adapter returned by adapter(). The nested classes mirror the reply's shape: Data holds a
 * nullable result whose payload branch carries a conversation id, a status and an optional
 * question set wrapping the IdentityVerificationQuestions fragment.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.StartIdentityVerification_ResponseAdapter
import com.fenbenix.chevron.fragment.IdentityVerificationQuestions
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.type.IdentityVerificationInput
import com.fenbenix.chevron.type.adapter.IdentityVerificationInput_InputAdapter

data class StartIdentityVerification(
  val input: IdentityVerificationInput,
) : Mutation<com.fenbenix.chevron.StartIdentityVerification.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Writes the field name of the "input" variable
    writer.name("input")
    // The value is written right after the name set above, so the two calls must stay in this
    // order to form one name/value pair in the variables object.
    IdentityVerificationInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, value = input)
  }

  override fun adapter(): ObjectAdapter<Data> = StartIdentityVerification_ResponseAdapter.Data.obj(false)

  companion object {
    // Fixed identifier returned by id(), which a client can send in place of the full query text.
    const val OPERATION_ID: String = "e718c273cc576743dd6583a0f904fcd6b062b659fd3ff5eb29b95010767aefd8"

    const val OPERATION_NAME: String = "StartIdentityVerification"

    // The text is built in a getter rather than a const, and ${'$'} yields a literal dollar sign
    // so that $input reaches the server as a GraphQL variable instead of a Kotlin template.
    val OPERATION_DOCUMENT: String
      get() = "mutation StartIdentityVerification(${'$'}input: IdentityVerificationInput!) { startIdentityVerification(input: ${'$'}input) { __typename ... on IdentityVerificationPayload { conversationId status questionSet { __typename ...IdentityVerificationQuestions } } } }  fragment IdentityVerificationQuestions on IdentityVerificationQuestionSet { id questions { id text helpText choices { id text } } }"
  }

  data class Data(
    val startIdentityVerification: StartIdentityVerification?,
  ) : Mutation.Data

  data class StartIdentityVerification(
    val __typename: String,
    val onIdentityVerificationPayload: OnIdentityVerificationPayload,
  )

  /**
   * Only status is non-null here, so conversationId and questionSet may be absent while a status
   * is still reported.
   */
  data class OnIdentityVerificationPayload(
    val conversationId: String?,
    val status: GrownUpVerificationStatus,
    val questionSet: QuestionSet?,
  )

  data class QuestionSet(
    val __typename: String,
    val identityVerificationQuestions: IdentityVerificationQuestions,
  )
}
