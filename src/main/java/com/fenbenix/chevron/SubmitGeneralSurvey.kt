/*
 * Models a GraphQL mutation that submits a general survey and reads back one success flag. The
 * instance holds only the input. The input is written into the variables JSON under "input" by its
 * input adapter. The response is parsed by the response adapter into Data. The id, document and
 * name are all fixed constants.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.SubmitGeneralSurvey_ResponseAdapter
import com.fenbenix.chevron.type.SubmitGeneralSurveyInput
import com.fenbenix.chevron.type.adapter.SubmitGeneralSurveyInput_InputAdapter

data class SubmitGeneralSurvey(
  val input: SubmitGeneralSurveyInput
) : Mutation<SubmitGeneralSurvey.Data> {
  /**
   * The key must be written before the adapter writes the object, so that the object becomes the
   * value of "input". withDefaultValues is not used here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    SubmitGeneralSurveyInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> = SubmitGeneralSurvey_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String =
        "ffe20c98cc993764efafccab69e8b203e85b5d664b052abff12ed8ca3b0bae21"

    /**
     * The "$" is escaped so that "$input" stays literal text rather than Kotlin string
     * interpolation.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation SubmitGeneralSurvey(\$input: SubmitGeneralSurveyInput!) { submitGeneralSurvey(input: \$input) { success } }"

    const val OPERATION_NAME: String = "SubmitGeneralSurvey"
  }

  /**
   * The payload field is nullable, so a response whose submitGeneralSurvey is null still parses,
   * and callers must check it before reading success.
   */
  data class Data(
    val submitGeneralSurvey: SubmitGeneralSurveyPayload?
  ) : Mutation.Data

  data class SubmitGeneralSurveyPayload(
    val success: Boolean
  ) {
    // Printed under the GraphQL field's type name
    override fun toString(): String = "SubmitGeneralSurvey(success=$success)"
  }
}
