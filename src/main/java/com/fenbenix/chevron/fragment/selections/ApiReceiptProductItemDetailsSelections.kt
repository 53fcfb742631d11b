/*
 * Declares the fields read for one product line on a receipt as Apollo compiled selections, all of
 * them scalars.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.MppaSaleItemType

public object ApiReceiptProductItemDetailsSelections {
  /**
   * gallonPrice is the only nullable field, so a line item without it still fits this selection;
   * quantity and sale share the Decimal scalar but are declared non-null.
   */
  public val productItemFields: List<CompiledField> = listOf(
  CompiledField.Builder(
    name = "gallonPrice",
    type = Decimal.type
  ).build(),
  CompiledField.Builder(
    name = "name",
    type = GraphQLString.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "quantity",
    type = Decimal.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "sale",
    type = Decimal.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "itemType",
    type = MppaSaleItemType.type.notNull()
  ).build()
  )
}
