/*
 * Defines a GraphQL mutation for the Apollo Kotlin client that sends one SubmitSurveyInput and
 * reads back a single success flag. serializeVariables writes the input that OPERATION_DOCUMENT
 * declares as $input, and adapter() parses the reply into Data.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.SubmitWalletSurvey_ResponseAdapter
import com.fenbenix.chevron.type.SubmitSurveyInput
import com.fenbenix.chevron.type.adapter.SubmitSurveyInput_InputAdapter

data class SubmitWalletSurvey(
  val input: SubmitSurveyInput,
) : Mutation<SubmitWalletSurvey.Data> {
  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The key must match the $input variable in OPERATION_DOCUMENT; that variable is declared
    // non-null, so input is always written.
    writer.name("input")
    SubmitSurveyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  override fun name(): String = "SubmitWalletSurvey"
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      SubmitWalletSurvey_ResponseAdapter.Data.obj()

  override fun id(): String =
      "5bda0c068ba44c30589f7974614376aa0c7ee4983a69df8cf8c9299da6502fa2"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * submitSurvey is nullable, so a reply without a payload still parses, leaving no success value
   * to read.
   */
  data class Data(
    val submitSurvey: SubmitSurvey?,
  ) : Mutation.Data

  data class SubmitSurvey(
    val success: Boolean,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation SubmitWalletSurvey(\$input: SubmitSurveyInput!) { submitSurvey(input: \$input) { success } }"
  }
}
