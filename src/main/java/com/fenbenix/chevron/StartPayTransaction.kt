/*
 * Defines a GraphQL mutation that starts a pay transaction. A StartPayInput is written as the
 * "input" variable, the query or its identifier is sent, and StartPayTransaction_ResponseAdapter
 * reads the reply into Data. When a result is present, it gives a transaction id plus an optional
 * status and an optional stac value.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.StartPayTransaction_ResponseAdapter
import com.fenbenix.chevron.type.StartPayInput
import com.fenbenix.chevron.type.TransactionStatus
import com.fenbenix.chevron.type.adapter.StartPayInput_InputAdapter

data class StartPayTransaction(
  val input: StartPayInput,
) : Mutation<StartPayTransaction.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Writes the field name of the "input" variable
    writer.name("input")
    // Must follow the name call above so the input object is paired with the "input" key.
    StartPayInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value = input)
  }

  override fun adapter(): ObjectAdapter<Data> = StartPayTransaction_ResponseAdapter.Data.obj(false)

  companion object {
    const val OPERATION_ID: String = "3d18b095a8c4e0ab75be651bf4022ab034da3eb0acdbea9230a925c52cf19341"

    const val OPERATION_NAME: String = "StartPayTransaction"

    val OPERATION_DOCUMENT: String
      get() = "mutation StartPayTransaction(${'$'}input: StartPayInput!) { startPay(input: ${'$'}input) { transactionId transactionStatus stac } }"
  }

  data class Data(
    val startPay: StartPay?,
  ) : Mutation.Data

  /**
   * The fields match the selection transactionId, transactionStatus, stac in the query, and only
   * transactionId is non-null.
   */
  data class StartPay(
    val transactionId: String,
    val transactionStatus: TransactionStatus?,
    val stac: String?,
  )
}
