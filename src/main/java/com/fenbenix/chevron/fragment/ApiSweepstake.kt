/*
 * Carries one sweepstake parsed from a GraphQL response; its non-null fields are the ones its
 * response adapter requires before building it.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import java.util.Date

data class ApiSweepstake(
  val id: String,
  val title: String,
  val subtext: String,
  val description: String?,
  val imageUrl: String?,
  val imageUrlType: RewardOfferImageUrlType,
  val offerRetailer: OfferRetailer?,
  val pointCost: Int,
  val purchasedEntries: Int,
  val expiresOn: Date?,
  val termsConditions: String?
) : Fragment.Data {
  /**
   * Wraps the nested retailer: its typename plus the retailer fragment's fields.
   */
  data class OfferRetailer(
    val __typename: String,
    val apiOfferRetailer: ApiOfferRetailer
  )
}
