/*
 * Describes, as Apollo compiled selections, a transactionState query whose nullable field takes an
 * argument fed from the "input" variable and reads a non-null status and a non-null isCancellable
 * flag. statusFields is the nested set, and transactionStateSelections is the root set built from
 * it.
 */
package com.fenbenix.chevron.selections

import selectionhelpers.SelectionHelpers
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.TransactionStatePayloadGraphQl
import com.fenbenix.chevron.type.TransactionStatus

public object CheckTransactionStatusSelections {
  @JvmField
  val statusFields: List<CompiledSelection> = run {
    val __output = listOf(
            CompiledField.Builder(
            name = "status",
          type = TransactionStatus.type.notNull()
        ).build(),
      CompiledField.Builder(
      name = "isCancellable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
  )
    __output
  }

  @JvmField
  val transactionStateSelections: List<CompiledSelection> = run {
    val fieldBuilder = CompiledField.Builder(
      name = "transactionState",
      type = TransactionStatePayloadGraphQl.type
    )
    // Binds the "input" variable to the argument and attaches the status fields
    val __output = SelectionHelpers.fieldWithVariable(
      "input",
      CompiledArgument.Builder(GraphQLRootQuery.transactionStateInput),
      fieldBuilder,
      statusFields
    )
    __output
  }
}
