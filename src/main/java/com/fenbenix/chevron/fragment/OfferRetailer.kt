/*
 * Holds a retailer's name, category and colour strings; only the category is declared non-null.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.RewardOfferRetailerCategory

data class OfferRetailer(
  val retailerName: String?,
  val retailerCategory: RewardOfferRetailerCategory,
  val fontColor: String?,
  val backgroundColor: String?
) : Fragment.Data
