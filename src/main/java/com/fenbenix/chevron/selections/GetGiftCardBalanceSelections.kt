/*
 * Builds the selections for a gift-card balance query nested three levels deep:
 * getGiftCardsBalance, then giftCardsBalanceInfo, then balance and id. Each level is assigned
 * before the one that takes it as child selections, so the init order cannot be rearranged. The
 * outer field gets its argument from the operation variable input through
 * GraphqlUtils.buildVariableField.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GiftCardBalanceType
import com.fenbenix.chevron.type.GiftCardsBalanceType
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import apollo.fields.GraphqlUtils

object GetGiftCardBalanceSelections {
  @JvmField
  public val __giftCardBalanceInfo: List<CompiledSelection>

  @JvmField
  public val giftCardsBalanceInfoField: List<CompiledSelection>

  @JvmField
  public val giftCardsBalanceField: List<CompiledSelection>

  init {
    // Both leaf fields are non-null strings, so balance is read as text, not as a number. Unlike
    // the other selection sets, this level selects no __typename and no fragment.
    __giftCardBalanceInfo = listOf(
      CompiledField.Builder(
        name = "balance",
        type = GraphQLString.type.notNull()
      )
        .build(),
      CompiledField.Builder(
        name = "id",
        type = GraphQLString.type.notNull()
      )
        .build()
    )

    // The list and its items are both left without notNull, so the whole list or any entry in it
    // may be null.
    giftCardsBalanceInfoField = GraphqlUtils.buildFieldList(
      CompiledField.Builder(
        name = "giftCardsBalanceInfo",
        type = GiftCardBalanceType.objectType.list()
      ),
      __giftCardBalanceInfo
    )

    giftCardsBalanceField = GraphqlUtils.buildVariableField(
      "input",
      CompiledArgument.Builder(GraphQLRootQuery.getGiftCardsBalanceArgument),
      CompiledField.Builder(
        name = "getGiftCardsBalance",
        type = GiftCardsBalanceType.objectType
      ),
      giftCardsBalanceInfoField
    )
  }
}
