/*
 * Describes one GraphQL mutation that runs a wheel-game spin from a single input object and reads
 * back the award it produced. A client writes the input through serializeVariables, identifies the
 * operation by document() or id(), and decodes the reply with the adapter from adapter() into
 * Data. The nested object in Data carries the award fragment's fields.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.GetWheelGameAward_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiWheelGameReceivedAward
import com.fenbenix.chevron.type.SpinWheelGameExecuteInput
import com.fenbenix.chevron.type.adapter.SpinWheelGameExecuteInput_InputAdapter

data class GetWheelGameAward(
  val input: SpinWheelGameExecuteInput
) : Mutation<GetWheelGameAward.Data> {
  /**
   * Writes the value under the key "input", which must match the $input variable declared in
   * OPERATION_DOCUMENT; withDefaultValues is not read here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    SpinWheelGameExecuteInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, input)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      GetWheelGameAward_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * spinWheelGameExecute is nullable, so a reply with null for that field still decodes into a
   * Data value.
   */
  data class Data(
    val spinWheelGameExecute: SpinWheelGameExecute?
  ) : Mutation.Data

  data class SpinWheelGameExecute(
    val __typename: String,
    val apiWheelGameReceivedAward: ApiWheelGameReceivedAward
  )

  companion object {
    val OPERATION_ID: String = "c58f62414c3c48d76d564e2843e4f3635e612fbca505a345ba11cf10327a7024"

    val OPERATION_DOCUMENT: String = "mutation GetWheelGameAward(\$input: SpinWheelGameExecuteInput!) { spinWheelGameExecute(input: \$input) { __typename ...ApiWheelGameReceivedAward } }  fragment ApiWheelGameReceivedAward on SpinWheelGameExecutePayload { sequenceNumber awardType hasAnotherSpin imageUrl imageUrlType imageExtension message points }"

    val OPERATION_NAME: String = "GetWheelGameAward"
  }
}
