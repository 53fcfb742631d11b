/*
 * Describes the fields selected for an active voucher as Apollo compiled selections, including a
 * nested retailer object. The flat voucher list ends with offerRetailer, whose sub-selection is
 * the `selections` list declared first in the same object. That nested list asks for __typename
 * and a fragment reusing ApiOfferRetailerSelections.retailerSelections, and the fragment's fields
 * apply only when __typename is RewardOfferRetailer, its single possible type.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.ActiveVoucherType
import com.fenbenix.chevron.type.GraphQLID
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.RewardOfferRetailer

public object ApiActiveVoucherSelections {
  // Sub-selection used for the offerRetailer field
  public val selections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
  ).build(), CompiledFragment.Builder(
    typeCondition = "RewardOfferRetailer",
    possibleTypes = listOf("RewardOfferRetailer")
  ).selections(ApiOfferRetailerSelections.retailerSelections).build())

  /**
   * This must stay declared after `selections`, because object properties initialize from top to
   * bottom and moving it above would hand offerRetailer a not-yet-initialized value. Fields
   * wrapped in notNull (id, count, type, imageUrlType) are required, while the rest may come back
   * null. The nullable offerRetailer's nested fields matter only when it is present.
   */
  public val fields: List<CompiledField> = listOf(CompiledField.Builder(
    name = "id",
    type = GraphQLID.type.notNull()
  ).build(),
      CompiledField.Builder(
          name = "count",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "type",
          type = ActiveVoucherType.type.notNull()
      ).build(),
      GraphqlUtils.scalarField(
      responseName = "text",
      type = GraphQLString.type
  ),
      GraphqlUtils.scalarField(
      responseName = "subtext",
      type = GraphQLString.type
  ),
      GraphqlUtils.scalarField(
      responseName = "description",
      type = GraphQLString.type
  ),
      GraphqlUtils.scalarField(
      responseName = "imageUrl",
      type = GraphQLString.type
  ),
      CompiledField.Builder(
          name = "imageUrlType",
          type = RewardOfferImageUrlType.type.notNull()
      ).build(),
      GraphqlUtils.scalarField(
      responseName = "redemptionText",
      type = GraphQLString.type
  ),
      GraphqlUtils.scalarField(
      responseName = "terms",
      type = GraphQLString.type
  ),
      CompiledField.Builder(
          name = "offerRetailer",
          type = RewardOfferRetailer.type
      ).selections(selections).build())
}
