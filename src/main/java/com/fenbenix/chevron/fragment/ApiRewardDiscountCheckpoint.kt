/*
 * Pairs a required points threshold with a discount in cents, and both are non-null.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiRewardDiscountCheckpoint(
  val pointsFrom: Int,
  val discountInCents: Int
) : Fragment.Data
