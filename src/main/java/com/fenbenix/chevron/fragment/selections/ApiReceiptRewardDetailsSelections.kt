/*
 * Describes the reward section of a receipt as Apollo compiled selections. Two polymorphic
 * sub-selections sit under list fields, next to three scalar fields. Each sub-selection asks for
 * __typename and then a fragment whose type condition decides whether the reused fragment's fields
 * apply to an item. The two sub-selection lists are declared before rewardFields because Kotlin
 * initializes object properties in order.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.FulfilledOffer
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardDiscount

public object ApiReceiptRewardDetailsSelections {
  /**
   * possibleTypes holds only RewardDiscount, so the fragment's fields are applied when an item's
   * __typename is that type.
   */
  public val rewardDiscountSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
  ).build(),
  CompiledFragment.Builder(
    typeCondition = "RewardDiscount",
    possibleTypes = listOf("RewardDiscount")
  ).selections(ApiRewardDiscountSelections.selections)
      .build()
  )

  public val fulfilledOfferSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
  ).build(),
  CompiledFragment.Builder(
    typeCondition = "FulfilledOffer",
    possibleTypes = listOf("FulfilledOffer")
  ).selections(ApiFulfilledOfferSelections.fulfilledOfferSelections)
      .build()
  )

  /**
   * notNull().list() yields a nullable list whose items may not be null, the reverse of the plain
   * list() fields in the payment method configuration selections.
   */
  public val rewardFields: List<CompiledField> = listOf(
  CompiledField.Builder(
    name = "appliedDiscounts",
    type = RewardDiscount.type.notNull().list()
  ).selections(rewardDiscountSelections)
      .build(),
  CompiledField.Builder(
    name = "fulfilledOffers",
    type = FulfilledOffer.type.notNull().list()
  ).selections(fulfilledOfferSelections)
      .build(),
  CompiledField.Builder(
    name = "burnedPoints",
    type = Decimal.type
  ).build(),
  CompiledField.Builder(
    name = "points",
    type = Decimal.type
  ).build(),
  CompiledField.Builder(
    name = "rewardDescription",
    type = GraphQLString.type.notNull()
  ).build()
  )
}
