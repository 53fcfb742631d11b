/*
 * Selects the four fields of a reward discount. None is wrapped in notNull, so total, type, value
 * and description are all typed as nullable.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardDiscountType

object ApiRewardDiscountSelections {
  /**
   * value is built through GraphqlUtils.scalarField, while the other three use
   * CompiledField.Builder directly.
   */
  val selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "total",
          type = Decimal.type
      ).build(),
      CompiledField.Builder(
          name = "type",
          type = RewardDiscountType.type
      ).build(),
      GraphqlUtils.scalarField("value", Decimal.type),
      CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
      ).build()
  )
}
