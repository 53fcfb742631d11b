/*
 * Describes the editUserIdentifier mutation as one compiled field returning a nullable Boolean, so
 * nothing is selected beneath it.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

public object EditUserIdSelections {
  @JvmField
  val editUserIdentifierSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "editUserIdentifier",
      type = GraphQLBoolean.type
    ).arguments(listOf(
      CompiledArgument.Builder(
      GraphQLRootMutation.editUserIdentifierInput  )
      .value(CompiledVariable("input"))
      .build()
    )).build()
  )
}
