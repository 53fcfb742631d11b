/*
 * Fragment data for an offer retailer, where only retailerCategory is required and the name, label
 * and colour strings may be null.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.RewardOfferRetailerCategory

data class ApiOfferRetailer(
  val retailerName: String?,
  val retailerCategory: RewardOfferRetailerCategory,
  val retailerLabel: String?,
  val fontColor: String?,
  val backgroundColor: String?,
) : Fragment.Data
