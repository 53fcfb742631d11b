/*
 * Selects the single root field getBrainTreeClientToken, a nullable string with no arguments and
 * no child selections.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledField
import com.fenbenix.chevron.type.GraphQLString

object GetBrainTreeClientTokenSelections {
  val getBrainTreeClientTokenFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "getBrainTreeClientToken",
          type = GraphQLString.type
      ).build()
  )}
