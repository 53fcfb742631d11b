/*
 * Lists the fields read for a single stored payment method as Apollo compiled selections, all of
 * them scalars with no nested selections.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.Date
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.PaymentMethodType

public object ApiPayMethodSelections {
  /**
   * Only balance and expDate lack notNull(), so they are the only fields here that a response may
   * leave null. Every other field is declared non-null.
   */
  public val payMethodFields: List<CompiledField> = listOf(
  CompiledField.Builder(
    name = "id",
    type = GraphQLString.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "paymentMethodType",
    type = PaymentMethodType.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "paymentMethodDetails",
    type = GraphQLString.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "isDefault",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "balance",
    type = GraphQLString.type
  ).build(),
  CompiledField.Builder(
    name = "expDate",
    type = Date.type
  ).build(),
  CompiledField.Builder(
    name = "isExpired",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "isFullCardNumberAvailable",
    type = GraphQLBoolean.type.notNull()
  ).build()
  )
}
