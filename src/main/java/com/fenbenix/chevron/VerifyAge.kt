/*
 * Defines a GraphQL mutation that sends one AgeVerificationInput to startAgeVerification and reads
 * back a verification status and an optional notification. serializeVariables writes the input as
 * the variable that QUERY_DOCUMENT declares. adapter() supplies the response adapter that fills
 * Data and its nested StartAgeVerification, OnAgeVerificationPayload and Notification. Equality
 * and hashing depend only on input, so two instances built from equal inputs compare equal and
 * hash alike.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.VerifyAge_ResponseAdapter
import com.fenbenix.chevron.type.AgeVerificationInput
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.type.adapter.AgeVerificationInput_InputAdapter

class VerifyAge(
  val input: AgeVerificationInput
) : Mutation<VerifyAge.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The name must match the $input variable declared in QUERY_DOCUMENT, because the server binds
    // the value to the variable by that name.
    writer.name("input")
    AgeVerificationInput_InputAdapter.obj(
        false).toJson(writer, customScalarAdapters, input)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is VerifyAge &&
      input == other.input
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  /**
   * The root field is named "data" and typed as the schema's Mutation type, so the response is
   * parsed starting from that object.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      VerifyAge_ResponseAdapter.Data.obj(
      false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "VerifyAge(input=$input)"

  data class Data(
    val startAgeVerification: StartAgeVerification?
  ) : Mutation.Data

  /**
   * __typename holds the concrete type the server returned, and the fields of the inline fragment
   * on AgeVerificationPayload are kept in onAgeVerificationPayload.
   */
  data class StartAgeVerification(
    val __typename: String,
    val onAgeVerificationPayload: OnAgeVerificationPayload
  )

  data class OnAgeVerificationPayload(
    val ageVerificationStatus: GrownUpVerificationStatus,
    val notification: Notification?
  )

  data class Notification(
    val title: String,
    val message: String
  )

  companion object {
    const val OPERATION_ID: String =
        "a9591dcf32e78cfed38fc475bf5b94003440c4d5bfdfb1fb84be45dce03ff919"

    /**
     * A getter rebuilds the string on each access instead of storing it, and the \$ escapes keep
     * $input literal in the text sent to the server.
     */
    val QUERY_DOCUMENT: String
      get() = "mutation VerifyAge(\$input: AgeVerificationInput!) { startAgeVerification(input: \$input) { __typename ... on AgeVerificationPayload { ageVerificationStatus notification { title message } } } }"

    const val OPERATION_NAME: String = "VerifyAge"
  }
}
