/*
 * Lists the flat fields requested for a receipt summary. Each entry is a single field with no
 * nested selections, so unlike the full receipt selections there are no __typename fields or
 * fragments here.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardReceiptActivityType

object ApiReceiptSummarySelections {
  /**
   * Of the twelve fields, only type is wrapped in notNull. activityId, burnedPoints and date are
   * built directly with CompiledField.Builder, and the rest go through GraphqlUtils.scalarField
   * with the name and type shown.
   */
  val selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "activityId",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "burnedPoints",
          type = Decimal.type
      ).build(),
      CompiledField.Builder(
          name = "date",
          type = CustomDateTime.type
      ).build(),
      GraphqlUtils.scalarField("description", GraphQLString.type),
      GraphqlUtils.scalarField("imageUrl", GraphQLString.type),
      GraphqlUtils.scalarField("title", GraphQLString.type),
      GraphqlUtils.scalarField("detailsTitle", GraphQLString.type),
      GraphqlUtils.scalarField("detailsSubtext", GraphQLString.type),
      GraphqlUtils.scalarField("points", Decimal.type),
      GraphqlUtils.scalarField("totalSale", Decimal.type),
      GraphqlUtils.scalarField("transactionId", GraphQLString.type),
      CompiledField.Builder(
          name = "type",
          type = RewardReceiptActivityType.type.notNull()
      ).build()
  )
}
