/*
 * Holds one receipt's reward fragment, with optional discount and offer lists, optional point
 * amounts and a required description, where each list entry pairs a type name with nested fragment
 * data.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiReceiptRewardDetails(
  val appliedDiscounts: List<AppliedDiscount>?,
  val fulfilledOffers: List<FulfilledOffer>?,
  val burnedPoints: Double?,
  val points: Double?,
  val rewardDescription: String
) : Fragment.Data {
  data class AppliedDiscount(
    val __typename: String,
    val apiRewardDiscount: ApiRewardDiscount
  )

  data class FulfilledOffer(
    val __typename: String,
    val apiFulfilledOffer: ApiFulfilledOffer
  )
}
