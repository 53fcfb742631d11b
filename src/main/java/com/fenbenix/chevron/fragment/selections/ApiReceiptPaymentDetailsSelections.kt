/*
 * Declares the three non-null fields read for how a receipt was paid: two plain strings, and type,
 * which uses the PaymentMethodType enum also selected by the payment method selections.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.PaymentMethodType

public object ApiReceiptPaymentDetailsSelections {
  public val paymentDetailFields: List<CompiledField> = listOf(
  CompiledField.Builder(
    name = "paymentMethod",
    type = GraphQLString.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "paymentMethodDetails",
    type = GraphQLString.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "type",
    type = PaymentMethodType.type.notNull()
  ).build()
  )
}
