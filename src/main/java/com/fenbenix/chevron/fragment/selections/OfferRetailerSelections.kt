/*
 * Holds the compiled GraphQL selection list for an offer's retailer, in the order retailerName,
 * retailerCategory, fontColor, backgroundColor. Of the two fields built with
 * CompiledField.Builder, retailerName is a nullable string and retailerCategory a non-null enum.
 */
package com.fenbenix.chevron.fragment.selections

import androidx.compose.ui.platform.l2DOnkEF1U8kmSeZCs

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardOfferRetailerCategory

public object OfferRetailerSelections {
  @JvmField
  public val retailerFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "retailerName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "retailerCategory",
      type = RewardOfferRetailerCategory.type.notNull()
    ).build(),
    l2DOnkEF1U8kmSeZCs.Ipn2hnVuu7KSK1WAJh1("fontColor", GraphQLString.type),
    l2DOnkEF1U8kmSeZCs.Ipn2hnVuu7KSK1WAJh1("backgroundColor", GraphQLString.type)
  )
}
