/*
 * Selects the two survey card text fields, surveyCardTitle and surveyCardSubtext, both typed
 * String! with no nested objects.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLString

object ApiRewardConfigurationSelections {
  val selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "surveyCardTitle",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "surveyCardSubtext",
          type = GraphQLString.type.notNull()
      ).build()
  )
}
