/*
 * Compiled selections for the finalizeLinkPlcc mutation, whose argument comes from the "input"
 * variable and whose UserPaymentMethodType result is read through the payment method fields of
 * ApiPayMethodSelections. The result set asks for __typename alongside an inline fragment, so the
 * fragment's fields apply when the returned type matches.
 */
package com.fenbenix.chevron.selections

import selectionhelpers.SelectionHelpers
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiPayMethodSelections
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.UserPaymentMethodType

public object FinalizeLinkPlccP97Selections {
  @JvmField
  val paymentMethodFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserPaymentMethodType",
      possibleTypes = listOf("UserPaymentMethodType")
    ).selections(ApiPayMethodSelections.payMethodFields)
    .build()
  )

  @JvmField
  val finalizeLinkPlccSelections: List<CompiledSelection> = SelectionHelpers.fieldWithVariable(
    "input",
    CompiledArgument.Builder(GraphQLRootMutation.finalizeLinkPlccInput),
    CompiledField.Builder(
      name = "finalizeLinkPlcc",
      type = UserPaymentMethodType.type
    ),
    paymentMethodFragmentSelections)
}
