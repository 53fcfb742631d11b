/*
 * Describes the retailer fields an offer requests, as a flat list of Apollo compiled selections
 * with no nested sets. ApiOfferSelections reuses this list inside a fragment conditioned on
 * RewardOfferRetailer.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardOfferRetailerCategory

object ApiOfferRetailerSelections {
  /**
   * Only retailerCategory, an enum, is non-null; the name, label and both colour strings may each
   * be null.
   */
  val retailerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "retailerName",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "retailerCategory",
      type = RewardOfferRetailerCategory.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "retailerLabel",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "fontColor",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "backgroundColor",
      type = GraphQLString.type
    )
        .build()
  )
}
