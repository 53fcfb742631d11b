/*
 * Models a GraphQL mutation that submits identity verification answers and reads back the outcome.
 * The one input is serialized under "input". The reply is parsed by the response adapter into
 * Data. Its payload is narrowed with an inline fragment on IdentityVerificationSubmitPayload and
 * can carry a follow-up question set built from the IdentityVerificationQuestions fragment. The
 * document string holds both the operation and that fragment's definition, so a change to either
 * must keep them in step.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.SubmitIdentityVerification_ResponseAdapter
import com.fenbenix.chevron.fragment.IdentityVerificationQuestions
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.type.IdentityVerificationSubmitInput
import com.fenbenix.chevron.type.adapter.IdentityVerificationSubmitInput_InputAdapter

data class SubmitIdentityVerification(
  val input: IdentityVerificationSubmitInput
) : Mutation<SubmitIdentityVerification.Data> {
  /**
   * The key is written first, so the adapter's object becomes the value of "input".
   * withDefaultValues is ignored.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    IdentityVerificationSubmitInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      SubmitIdentityVerification_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String =
        "2ead6ab55a7253eacd58e5155e9448c7c1ec764ff85cbeec8f4e06fcfdb5cf4a"

    /**
     * __typename is requested at each polymorphic level so the response adapter can see which type
     * it got. The fragment definition after the operation supplies the fields that
     * ...IdentityVerificationQuestions expands to.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation SubmitIdentityVerification(\$input: IdentityVerificationSubmitInput!) { submitIdentityVerification(input: \$input) { __typename ... on IdentityVerificationSubmitPayload { conversationId status notification { message title } questionSet { __typename ...IdentityVerificationQuestions } } } }  fragment IdentityVerificationQuestions on IdentityVerificationQuestionSet { id questions { id text helpText choices { id text } } }"

    const val OPERATION_NAME: String = "SubmitIdentityVerification"
  }

  data class Data(
    val submitIdentityVerification: SubmitIdentityVerificationPayload?
  ) : Mutation.Data

  /**
   * The inline-fragment field is declared non-null, so every parsed payload carries its fragment
   * data, and __typename keeps the concrete type name.
   */
  data class SubmitIdentityVerificationPayload(
    val __typename: String,
    val onIdentityVerificationSubmitPayload: OnIdentityVerificationSubmitPayload
  ) {
    // Printed under the GraphQL field's type name
    override fun toString(): String =
        "SubmitIdentityVerification(__typename=${__typename}, onIdentityVerificationSubmitPayload=${onIdentityVerificationSubmitPayload})"
  }

  /**
   * Only status is guaranteed. conversationId, notification and questionSet may each be null, so
   * callers must check them.
   */
  data class OnIdentityVerificationSubmitPayload(
    val conversationId: String?,
    val status: GrownUpVerificationStatus,
    val notification: Notification?,
    val questionSet: QuestionSet?
  )

  data class Notification(
    val message: String,
    val title: String
  )

  /**
   * The fragment's fields are held in identityVerificationQuestions, next to the __typename read
   * from the same object.
   */
  data class QuestionSet(
    val __typename: String,
    val identityVerificationQuestions: IdentityVerificationQuestions
  )
}
