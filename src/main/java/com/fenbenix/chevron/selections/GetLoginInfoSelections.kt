/*
 * Describes, as Apollo compiled selections, the shape of a login-info query with seven root
 * fields, each naming its GraphQL type and the nested selection set read from the response. Every
 * nested object set asks for a non-null __typename and then an inline fragment whose field list
 * comes from a shared fragment selection object. Kotlin initializes object properties in
 * declaration order, so the inner lists must stay above __loginInfoRootFields, which reads them.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiConfigurationSelections
import com.fenbenix.chevron.fragment.selections.ApiDiscountCheckpointsSelections
import com.fenbenix.chevron.fragment.selections.ApiDiscountSettingsSelections
import com.fenbenix.chevron.fragment.selections.ApiFeaturesSelections
import com.fenbenix.chevron.fragment.selections.ApiPayMethodSelections
import com.fenbenix.chevron.fragment.selections.ApiUserInfoSelections
import com.fenbenix.chevron.fragment.selections.ApiUserRewardDataSelections
import com.fenbenix.chevron.type.Checkpoints
import com.fenbenix.chevron.type.Configuration
import com.fenbenix.chevron.type.DiscountSettings
import com.fenbenix.chevron.type.Features
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.UserInfo
import com.fenbenix.chevron.type.UserPaymentMethodType
import com.fenbenix.chevron.type.UserPaymentMethods
import com.fenbenix.chevron.type.UserRewardData

/**
 * The JvmField annotations expose each list to Java as a static field, with no getter.
 */
object GetLoginInfoSelections {
  /**
   * The UserInfo fragment applies only when the returned __typename is one of possibleTypes, so
   * __typename must be selected with it.
   */
  @JvmField
  val __userInfo = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserInfo",
      possibleTypes = listOf("UserInfo"),
    ).selections(ApiUserInfoSelections.__userFields).build()
  )

  /**
   * Reuses ApiUserRewardDataSelections, so editing that shared list also changes what this query
   * fetches.
   */
  @JvmField
  val __userRewardData = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserRewardData",
      possibleTypes = listOf("UserRewardData"),
    ).selections(ApiUserRewardDataSelections.__userRewardDataFields).build()
  )

  /**
   * Applied to each element of the payment-method list below, not to the list as a whole.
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

  /**
   * The wrapper object holds a field with the same name as the root field. A non-null list of
   * non-null entries rejects a null list or a null element, but an empty list is valid.
   */
  @JvmField
  val __userPaymentMethods = listOf(
    CompiledField.Builder(
      name = "userPaymentMethods",
      type = UserPaymentMethodType.type.notNull().list().notNull()
    ).selections(__userPaymentMethodType).build()
  )

  /**
   * GetPayMethodsSelections selects a different, narrower part of the same Configuration type.
   */
  @JvmField
  val __configuration = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Configuration",
      possibleTypes = listOf("Configuration"),
    ).selections(ApiConfigurationSelections.__configurationSelections).build()
  )

  /**
   * Backs the root field discountConfig, so the property name follows the type and not the field.
   */
  @JvmField
  val __discountSettings = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DiscountSettings",
      possibleTypes = listOf("DiscountSettings"),
    ).selections(ApiDiscountSettingsSelections.__paymentDiscountsSelections).build()
  )

  /**
   * Like the other object sets here, this has one possible type, so the fragment is chosen by a
   * plain typename match.
   */
  @JvmField
  val __checkpoints = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Checkpoints",
      possibleTypes = listOf("Checkpoints"),
    ).selections(ApiDiscountCheckpointsSelections.__checkpointsSelections).build()
  )

  /**
   * Used by the only root field in this query whose argument is taken from a variable.
   */
  @JvmField
  val __features = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Features",
      possibleTypes = listOf("Features"),
    ).selections(ApiFeaturesSelections.__availabilitiesSelections).build()
  )

  /**
   * userPaymentMethods sets fetchGiftCardBalance to the literal false inside an input object, so
   * this query never asks for gift-card balances. features takes the whole featuresInput variable,
   * so the operation must declare a variable with exactly that name.
   */
  @JvmField
  val __loginInfoRootFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder(
        name = "user",
        type = UserInfo.type
      ).selections(__userInfo).build(),
      CompiledField.Builder(
        name = "userRewardData",
        type = UserRewardData.type
      ).selections(__userRewardData).build(),
      CompiledField.Builder(
        name = "userPaymentMethods",
        type = UserPaymentMethods.type
      ).arguments(
        listOf(
          CompiledArgument.Builder(GraphQLRootQuery.userPaymentMethodsArgument)
            .value(mapOf("fetchGiftCardBalance" to false))
            .build(),
        )
      ).selections(__userPaymentMethods).build(),
      CompiledField.Builder(
        name = "configuration",
        type = Configuration.type
      ).selections(__configuration).build(),
      CompiledField.Builder(
        name = "discountConfig",
        type = DiscountSettings.type
      ).selections(__discountSettings).build(),
      CompiledField.Builder(
        name = "checkpoints",
        type = Checkpoints.type
      ).selections(__checkpoints).build(),
      CompiledField.Builder(
        name = "features",
        type = Features.type
      ).arguments(
        listOf(
          CompiledArgument.Builder(GraphQLRootQuery.featuresArgument)
            .value(CompiledVariable("featuresInput"))
            .build()
        )
      ).selections(__features).build()
    )
}
