/*
 * Selects a discount checkpoint as two fields typed Int!, pointsFrom and discountInCents, with no
 * nested objects, __typename or fragments.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLInt

object ApiRewardDiscountCheckpointSelections {
  val selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "pointsFrom",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "discountInCents",
          type = GraphQLInt.type.notNull()
      ).build()
  )
}
