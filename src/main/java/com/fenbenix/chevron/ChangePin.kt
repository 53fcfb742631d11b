/*
 * Defines the GraphQL mutation that changes a PIN code, on Apollo's Mutation contract. The
 * caller's ChangePinCodeInputType is written as the "input" variable. The reply is parsed through
 * the generated response adapter into Data, which holds the mutation's Boolean outcome.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.ChangePin_ResponseAdapter
import com.fenbenix.chevron.type.ChangePinCodeInputType
import com.fenbenix.chevron.type.adapter.ChangePinCodeInputType_InputAdapter

data class ChangePin(
  val input: ChangePinCodeInputType,
) : Mutation<ChangePin.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // obj(false) wraps the input-type adapter so the whole input is written as one JSON object
    // after its name.
    ChangePinCodeInputType_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        input)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> = ChangePin_ResponseAdapter.Data.obj(false)

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Unlike CancelTransaction's result, this Boolean is nullable, so a null changePinCode parses
   * without error. Callers must handle null as well as true and false.
   */
  data class Data(
    val changePinCode: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "eef5ba2467ad556a38d9c18dfe21688413e9ce48ad2a627a7a473885d9001219"

    val OPERATION_NAME: String = "ChangePin"

    /**
     * The schema type ChangePinCodeInputType! makes the input required, which matches the non-null
     * input property.
     */
    val OPERATION_DOCUMENT: String =
        "mutation ChangePin(${'$'}input: ChangePinCodeInputType!) { changePinCode(input: ${'$'}input) }"
  }
}
