/*
 * Builds the selections for a query that reads the configuration and discountConfig root fields.
 * Neither takes arguments, so the query needs no variables. Each field selects a non-null
 * __typename together with a fragment on its own type, whose fields come from
 * ApiConfigurationSelections and ApiDiscountSettingsSelections. Both fragment lists must stay
 * above configFastFields, which reads them during object initialization.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.fragment.selections.ApiConfigurationSelections
import com.fenbenix.chevron.fragment.selections.ApiDiscountSettingsSelections
import com.fenbenix.chevron.type.Configuration
import com.fenbenix.chevron.type.DiscountSettings
import com.fenbenix.chevron.type.GraphQLString

object GetConfigFastSelections {
  val configurationFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Configuration",
          possibleTypes = listOf("Configuration")
      ).selections(ApiConfigurationSelections.configurationSelections).build()
  )

  /**
   * Only the paymentDiscountsSelections part of ApiDiscountSettingsSelections is applied to
   * DiscountSettings.
   */
  val discountSettingsFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "DiscountSettings",
          possibleTypes = listOf("DiscountSettings")
      ).selections(ApiDiscountSettingsSelections.paymentDiscountsSelections).build()
  )

  /**
   * Neither field type is wrapped in CompiledNotNullType, so configuration and discountConfig may
   * each come back null.
   */
  val configFastFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "configuration",
          type = Configuration.type
      ).selections(configurationFragmentSelections).build(),
      CompiledField.Builder(
          name = "discountConfig",
          type = DiscountSettings.type
      ).selections(discountSettingsFragmentSelections).build()
  )}
