/*
 * Describes the setUserPreferences mutation: its one argument is filled from the operation
 * variable input. The result is a nullable Boolean scalar with no nested selections, so the
 * selection allows a null result.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

public object UpdateUserPreferencesSelections {
  @JvmField
  public val setUserPreferencesField: List<CompiledField> = listOf(CompiledField.Builder(
      name = "setUserPreferences",
      type = GraphQLBoolean.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(GraphQLRootMutation.setUserPreferencesInput)
          .value(CompiledVariable("input"))
          .build()
      )
    ).build()
  )
}
