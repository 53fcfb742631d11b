/*
 * Describes the selection for fetching one receipt's details by activity id and transaction id,
 * with the receipt fields taken from the shared ApiReceiptSelections list.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiReceiptSelections
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.ReceiptDetails

object GetReceiptDetailsSelections {
  /**
   * The non-null __typename comes before the ReceiptDetails inline fragment so the fragment can be
   * matched against the returned object's type.
   */
  @JvmField
  val __receiptDetails = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ReceiptDetails",
      possibleTypes = listOf("ReceiptDetails"),
    ).selections(ApiReceiptSelections.__fields).build()
  )

  /**
   * Both arguments are read by name from the operation variables activityId and transactionId. The
   * root result type carries no notNull, so getReceiptDetails is nullable in this selection.
   */
  @JvmField
  val __receiptDetailsField: List<CompiledSelection> =
    listOf(
      CompiledField.Builder(
        name = "getReceiptDetails",
        type = ReceiptDetails.type
      ).arguments(
        listOf(
          CompiledArgument.Builder(GraphQLRootQuery.getReceiptDetailsActivityIdArgument)
            .value(CompiledVariable("activityId"))
            .build(),
          CompiledArgument.Builder(GraphQLRootQuery.getReceiptDetailsTransactionIdArgument)
            .value(CompiledVariable("transactionId"))
            .build()
        )
      ).selections(__receiptDetails).build()
    )
}
