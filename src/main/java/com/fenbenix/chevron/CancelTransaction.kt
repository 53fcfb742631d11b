/*
 * Defines the GraphQL mutation that cancels one transaction by its ID, on Apollo's Mutation
 * contract. The transactionId is written as the only variable. The reply is read through the
 * generated response adapter into Data, which holds a single Boolean result.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.CancelTransaction_ResponseAdapter

data class CancelTransaction(
  val transactionId: String,
) : Mutation<CancelTransaction.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("transactionId")
    // The document declares the variable as ID!, but it is written as a plain string through
    // StringAdapter.
    StringAdapter.toJson(writer, customScalarAdapters, transactionId)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> = CancelTransaction_ResponseAdapter.Data.obj(false)

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The Boolean is non-null, so the response adapter expects the server to always return a value
   * for this field.
   */
  data class Data(
    val cancelTransaction: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "c597cf73af4fe65519bee52a100a4e2fbf2c94f950d2d386df1f7a9f8cf1bc6b"

    val OPERATION_NAME: String = "CancelTransaction"

    /**
     * The document only selects the scalar result, so there is no nested payload class.
     */
    val OPERATION_DOCUMENT: String =
        "mutation CancelTransaction(${'$'}transactionId: ID!) { cancelTransaction(transactionId: ${'$'}transactionId) }"
  }
}
