/*
 * Describes the deletePaymentMethodById mutation as one compiled field returning a nullable
 * Boolean, with no sub-selections.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

public object DeletePaymentMethodSelections {
  @JvmField
  val deletePaymentMethodSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deletePaymentMethodById",
      type = GraphQLBoolean.type
    ).arguments(listOf(CompiledArgument.Builder(
      GraphQLRootMutation.deletePaymentMethodByIdInput  )
        .value(CompiledVariable("input"))
        .build())
    ).build()
  )
}
