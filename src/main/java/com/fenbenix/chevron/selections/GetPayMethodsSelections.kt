/*
 * Describes the selection tree for a payment-methods query: the user's saved payment methods and
 * the payment-method part of the configuration. As in the login-info selections, each object set
 * asks for __typename plus an inline fragment backed by a shared fragment list. The inner lists
 * are declared above the root list that reads them.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiPayMethodConfigSelections
import com.fenbenix.chevron.fragment.selections.ApiPayMethodSelections
import com.fenbenix.chevron.type.Configuration
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.PaymentMethodConfiguration
import com.fenbenix.chevron.type.UserPaymentMethodType
import com.fenbenix.chevron.type.UserPaymentMethods

object GetPayMethodsSelections {
  /**
   * Same content as the login query's entry selection, since both point at
   * ApiPayMethodSelections.__payMethodFields.
   */
  @JvmField
  val __userPaymentMethodType = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserPaymentMethodType",
      possibleTypes = listOf("UserPaymentMethodType"),
    ).selections(ApiPayMethodSelections.__payMethodFields).build()
  )

  @JvmField
  val __userPaymentMethods = listOf(
    CompiledField.Builder(
      name = "userPaymentMethods",
      type = UserPaymentMethodType.type.notNull().list().notNull()
    ).selections(__userPaymentMethodType).build()
  )

  /**
   * Applied to the configuration's paymentMethods object, not to Configuration itself.
   */
  @JvmField
  val __paymentMethodConfiguration = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PaymentMethodConfiguration",
      possibleTypes = listOf("PaymentMethodConfiguration"),
    ).selections(ApiPayMethodConfigSelections.__methodFields).build()
  )

  /**
   * Narrows configuration to this one nested field, so this query requests no other configuration
   * data.
   */
  @JvmField
  val __paymentMethods = listOf(
    CompiledField.Builder(
      name = "paymentMethods",
      type = PaymentMethodConfiguration.type
    ).selections(__paymentMethodConfiguration).build()
  )

  /**
   * fetchGiftCardBalance is bound to the variable fetchGiftBalance. The argument name and the
   * variable name differ, so renaming either one needs the matching operation variable to change
   * too.
   */
  @JvmField
  val __payMethodsRootFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder(
        name = "userPaymentMethods",
        type = UserPaymentMethods.type
      ).arguments(
        listOf(
          CompiledArgument.Builder(GraphQLRootQuery.userPaymentMethodsArgument)
            .value(mapOf("fetchGiftCardBalance" to CompiledVariable("fetchGiftBalance")))
            .build(),
        )
      ).selections(__userPaymentMethods).build(),
      CompiledField.Builder(
        name = "configuration",
        type = Configuration.type
      ).selections(__paymentMethods).build(),
    )
}
