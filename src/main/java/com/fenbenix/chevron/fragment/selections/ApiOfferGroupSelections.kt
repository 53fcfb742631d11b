/*
 * Declares the three scalar fields selected for an offer group, as Apollo compiled selections. All
 * are non-null: id and priority are integers, and name is a string.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString

object ApiOfferGroupSelections {
  /**
   * No field here has nested selections, because every field is a scalar.
   */
  val groupSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "priority",
      type = GraphQLInt.type.notNull()
    )
        .build()
  )
}
