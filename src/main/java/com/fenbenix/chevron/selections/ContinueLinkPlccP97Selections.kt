/*
 * Compiled selection set for the continueLinkPlcc mutation: the field takes its argument from the
 * "input" variable and reads only a non-null success flag from the ContinueLinkPlccPayload result.
 */
package com.fenbenix.chevron.selections

import selectionhelpers.SelectionHelpers
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.ContinueLinkPlccPayload
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

public object ContinueLinkPlccP97Selections {
  @JvmField
  val successFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Built through SelectionHelpers from an argument builder and an unbuilt field builder;
   * successFields is declared above, so it is already set when this initializer runs.
   */
  @JvmField
  val continueLinkPlccSelections: List<CompiledSelection> = SelectionHelpers.fieldWithVariable(
    "input",
    CompiledArgument.Builder(GraphQLRootMutation.continueLinkPlccInput),
    CompiledField.Builder(
      name = "continueLinkPlcc",
      type = ContinueLinkPlccPayload.type
    ),
    successFields)
}
