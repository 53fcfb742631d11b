/*
 * Describes the deleteAccount mutation as one compiled field with a nullable Boolean result and no
 * sub-selections.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

public object DeleteUserSelections {
  @JvmField
  val deleteAccountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteAccount",
      type = GraphQLBoolean.type
    ).arguments(listOf(
      CompiledArgument.Builder(
      GraphQLRootMutation.deleteAccountRefreshToken  )
      .value(mapOf<String, Any?>("refreshToken" to CompiledVariable("refreshToken")))
      .build()
    )).build()
  )
}
