/*
 * Selects four optional Int count fields. The first is built directly with CompiledField.Builder
 * and the others through GraphqlUtils.scalarField. None is marked notNull, so any of them may be
 * null in a response.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.fenbenix.chevron.type.GraphQLInt

public object ApiCardLimitsSelections {
  public val selections: List<CompiledField> = listOf(CompiledField.Builder(
    name = "maxCountOfChevronVisaCards",
    type = GraphQLInt.type
  ).build(), GraphqlUtils.scalarField(
      responseName = "maxCountOfCreditCards",
      type = GraphQLInt.type
  ), GraphqlUtils.scalarField(
      responseName = "maxCountOfGiftCards",
      type = GraphQLInt.type
  ), GraphqlUtils.scalarField(
      responseName = "maxCountOfPlccCards",
      type = GraphQLInt.type
  ))
}
