/*
 * Describes, as static Apollo compiled selections, a getGiftCardNumbers query and the fields it
 * reads back. The leaf fields feed giftCardNumbersInfoSelections, which becomes the selection set
 * of the root field. Each list must be initialised before the one that reads it, and the
 * top-to-bottom order of properties in the object provides that.
 */
package com.fenbenix.chevron.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GiftCardNumberType
import com.fenbenix.chevron.type.GiftCardNumbersType
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString

object GetGiftCardNumbersSelections {
  /**
   * The id field carries a non-null String type, while number is built through
   * GraphqlUtils.scalarField with the nullable String type.
   */
  val giftCardNumberFields: List<CompiledField> = listOf(CompiledField.Builder(
        name = "id",
        type = GraphQLString.type.notNull()
      ).build(),
      GraphqlUtils.scalarField("number", GraphQLString.type))

  val giftCardNumbersInfoSelections: List<CompiledField> = GraphqlUtils.buildFieldList(
        root = CompiledField.Builder(
          name = "giftCardNumbersInfo",
          type = GraphqlUtils.notNullType(GiftCardNumberType.objectType)
        ),
        subItemFields = giftCardNumberFields)

  /**
   * giftCardsIds is bound to an operation variable of the same name, so its value is supplied when
   * the query runs rather than fixed here.
   */
  val getGiftCardNumbersQuery: List<CompiledField> = listOf(CompiledField.Builder(
        name = "getGiftCardNumbers",
        type = GiftCardNumbersType.objectType
      ).arguments(listOf(CompiledArgument.Builder(GraphQLRootQuery.getGiftCardNumbersInputArgument)
          .value(mapOf("giftCardsIds" to CompiledVariable("giftCardsIds"))).build())).selections(giftCardNumbersInfoSelections).build())
}
