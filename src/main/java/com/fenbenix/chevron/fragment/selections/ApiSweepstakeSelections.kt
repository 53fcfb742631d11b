/*
 * Defines the Apollo compiled selection set for a sweepstake offer, including a polymorphic
 * sub-selection for its retailer. sweepstakeFields refers to offerRetailerSelections, so that list
 * must be initialized first in this object. The retailer's own fields come from
 * ApiOfferRetailerSelections.retailerSelections.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.GraphQLID
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.RewardOfferRetailer
import apollo.fields.GraphqlUtils

object ApiSweepstakeSelections {
  /**
   * __typename is requested next to an inline fragment on RewardOfferRetailer, so the parser can
   * check the concrete type against possibleTypes before it applies the fragment's fields.
   */
  @JvmField
  val offerRetailerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", type=GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RewardOfferRetailer",
      possibleTypes = listOf("RewardOfferRetailer")
    ).selections(ApiOfferRetailerSelections.retailerSelections).build()
  )
  /**
   * offerRetailer has no notNull(), so a sweepstake may come back without a retailer and skip the
   * nested selection.
   */
  @JvmField
  val sweepstakeFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "id", type=GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title", type=GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subtext", type=GraphQLString.type.notNull()
    ).build(),
    GraphqlUtils.buildField("description", GraphQLString.type),
    GraphqlUtils.buildField("imageUrl", GraphQLString.type),
    CompiledField.Builder(
      name = "imageUrlType", type=RewardOfferImageUrlType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "offerRetailer",
      type=RewardOfferRetailer.type
    ).selections(offerRetailerSelections).build(),
    CompiledField.Builder(
      name = "pointCost", type=GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "purchasedEntries", type=GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expiresOn", type=CustomDateTime.type
    ).build(),
    GraphqlUtils.buildField("termsConditions", GraphQLString.type)
  )
}
