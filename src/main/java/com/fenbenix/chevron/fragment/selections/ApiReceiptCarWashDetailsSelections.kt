/*
 * Declares the three non-null scalar fields read for a car wash entry on a receipt, with price
 * typed as the schema's Decimal scalar rather than a string.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.GraphQLString

public object ApiReceiptCarWashDetailsSelections {
  public val carWashFields: List<CompiledField> = listOf(
  CompiledField.Builder(
    name = "code",
    type = GraphQLString.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "name",
    type = GraphQLString.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "price",
    type = Decimal.type.notNull()
  ).build()
  )
}
