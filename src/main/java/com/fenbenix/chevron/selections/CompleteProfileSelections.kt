/*
 * Builds the compiled selection set for the completeProfile mutation: a nullable field whose
 * argument comes from the "input" variable, and whose payload yields only a non-null success flag.
 */
package com.fenbenix.chevron.selections

import selectionhelpers.SelectionHelpers
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.CompleteProfilePayload
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

public object CompleteProfileSelections {
  @JvmField
  val successFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build(),
  )

  /**
   * successFields is passed last and must already be set, which holds because it is declared first
   * in the object.
   */
  @JvmField
  val completeProfileSelections: List<CompiledSelection> = SelectionHelpers.fieldWithVariable(
    "input",
    CompiledArgument.Builder(GraphQLRootMutation.completeProfileInput),
    CompiledField.Builder(
      name = "completeProfile",
      type = CompleteProfilePayload.type
    ),
    successFields)
}
