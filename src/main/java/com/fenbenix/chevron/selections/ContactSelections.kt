/*
 * Declares the contact mutation as a single compiled field with no nested selections, since its
 * nullable Boolean result is a scalar.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

object ContactSelections {
  /**
   * The one argument, typed by GraphQLRootMutation.contactInput, takes its value from the
   * operation variable named "input", which is resolved when the operation runs.
   */
  @JvmField
  val contactSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
                  name = "contact",
                  type = GraphQLBoolean.type
          ).arguments(listOf(
                  CompiledArgument.Builder(
                          GraphQLRootMutation.contactInput
                  ).value(CompiledVariable("input"))
                          .build())
          ).build()

  )
}
