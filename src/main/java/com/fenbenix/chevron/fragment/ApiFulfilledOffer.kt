package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.FulfilledOfferCategory

/**
 * Every field is required; points comes from the Decimal scalar held as Double.
 */
data class ApiFulfilledOffer(
  /**
   * Fulfilled category
   */
  val category: FulfilledOfferCategory,
  val suffix: String,
  val title: String,
  /**
   * Number of offers
   */
  val appliedOffers: Int,
  /**
   * Points value
   *
   * decimal
   */
  val points: Double
) : Fragment.Data
