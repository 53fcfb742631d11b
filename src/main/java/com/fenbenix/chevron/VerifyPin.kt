/*
 * Defines a GraphQL mutation that sends a SetPinCodeInputType to verifyPinCode and receives a
 * nullable Boolean result. serializeVariables writes the input as the "input" variable, and
 * adapter() returns the response adapter that fills Data. equals compares whole inputs, while
 * hashCode uses only input.pinCode.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.VerifyPin_ResponseAdapter
import com.fenbenix.chevron.type.SetPinCodeInputType
import com.fenbenix.chevron.type.adapter.SetPinCodeInputType_InputAdapter

class VerifyPin(
  val input: SetPinCodeInputType
) : Mutation<VerifyPin.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The name must match $input in QUERY_DOCUMENT so that the server binds the written object to
    // the mutation argument.
    writer.name("input")
    SetPinCodeInputType_InputAdapter.obj(
        false).toJson(writer, customScalarAdapters, input)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is VerifyPin &&
      input == other.input
  }

  /**
   * Only the pin code feeds the hash, so instances whose inputs share a pinCode land in the same
   * hash bucket, and equals still decides by the whole input.
   */
  override fun hashCode(): Int {
    return input.pinCode.hashCode()
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      VerifyPin_ResponseAdapter.Data.obj(
      false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "VerifyPin(input=$input)"

  /**
   * verifyPinCode is a scalar, so the model holds the Boolean directly, and it is null when the
   * reply carries no value for it.
   */
  data class Data(
    val verifyPinCode: Boolean?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "4760eea49b1d511e9c6059bb299c7b1871640ac21a9b37fb796f82482b2934d1"

    /**
     * verifyPinCode has no selection set because it returns a scalar rather than an object.
     */
    val QUERY_DOCUMENT: String
      get() = "mutation VerifyPin(\$input: SetPinCodeInputType!) { verifyPinCode(input: \$input) }"

    const val OPERATION_NAME: String = "VerifyPin"
  }
}
