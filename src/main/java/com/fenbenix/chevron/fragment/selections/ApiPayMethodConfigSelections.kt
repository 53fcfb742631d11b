/*
 * Describes, as Apollo compiled selections, which fields a payment method configuration query
 * reads and with what GraphQL types. The first two lists share the same five non-null boolean
 * flags and differ only in their last field: a payment method type in one, a group enum in the
 * other. The third list nests them as the sub-selections of its two object list fields. Kotlin
 * initializes object properties top to bottom, so configFields and groupFields must stay declared
 * above methodFields, or the nested selections would be read before they exist.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.PaymentMethodAvailability
import com.fenbenix.chevron.type.PaymentMethodGroupEnum
import com.fenbenix.chevron.type.PaymentMethodSummary
import com.fenbenix.chevron.type.PaymentMethodType

public object ApiPayMethodConfigSelections {
  public val configFields: List<CompiledField> = listOf(
  CompiledField.Builder(
    name = "canAdd",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "canPay",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "canShow",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "canRemove",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "canPayInside",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "paymentMethodType",
    type = PaymentMethodType.type.notNull()
  ).build()
  )

  /**
   * Matches configFields except for the final field, so a change to the shared flags has to be
   * made in both lists.
   */
  public val groupFields: List<CompiledField> = listOf(
  CompiledField.Builder(
    name = "canAdd",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "canPay",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "canShow",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "canRemove",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "canPayInside",
    type = GraphQLBoolean.type.notNull()
  ).build(),
  CompiledField.Builder(
    name = "paymentMethodGroup",
    type = PaymentMethodGroupEnum.type.notNull()
  ).build()
  )

  /**
   * list() without notNull() leaves both each list and its items nullable; forbiddenBINs holds
   * scalars and so takes no selections.
   */
  public val methodFields: List<CompiledField> = listOf(
  CompiledField.Builder(
    name = "availabilities",
    type = PaymentMethodAvailability.type.list()
  ).selections(configFields)
      .build(),
  CompiledField.Builder(
    name = "summary",
    type = PaymentMethodSummary.type.list()
  ).selections(groupFields)
      .build(),
  CompiledField.Builder(
    name = "forbiddenBINs",
    type = GraphQLInt.type.list()
  ).build()
  )
}
