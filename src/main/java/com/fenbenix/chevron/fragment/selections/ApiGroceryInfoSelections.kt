/*
 * Describes, as an Apollo compiled selection, the single grocery field a fragment requests: a
 * nullable string, so its value may be null.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.type.GraphQLString

object ApiGroceryInfoSelections {
  val groceryInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "safewayRewardsCardNumber",
      type = GraphQLString.type
    )
        .build()
  )
}
