/*
 * Defines a GraphQL query that reads the state of one transaction. The input string is sent as the
 * transactionId argument, which the document declares as ID!. The reply is parsed by the response
 * adapter into Data, whose transactionState is null when the server returns none.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.CheckTransactionStatus_ResponseAdapter
import com.fenbenix.chevron.type.TransactionStatus

data class CheckTransactionStatus(
  val input: String
) : Query<CheckTransactionStatus.Data> {
  override fun id(): String = "06decaff57a0f5a8ca588be2ba06d5dd4082f2a15601d33e2b5debf670c7d597"

  override fun name(): String = "CheckTransactionStatus"
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): ObjectAdapter<Data> = CheckTransactionStatus_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // A GraphQL ID is carried as a JSON string, so the plain string adapter writes it.
    StringAdapter.toJson(writer, customScalarAdapters, input)
  }

  /**
   * Nullable, so callers must handle a reply that has no state for the given id.
   */
  data class Data(
    val transactionState: TransactionState?
  ) : Query.Data

  data class TransactionState(
    val status: TransactionStatus,
    val isCancellable: Boolean
  )

  companion object Companion {
    /**
     * \$ escapes the variable so that Kotlin sends the literal $input.
     */
    val OPERATION_DOCUMENT: String =
      "query CheckTransactionStatus(\$input: ID!) { transactionState(transactionId: \$input) { status isCancellable } }"
  }
}
