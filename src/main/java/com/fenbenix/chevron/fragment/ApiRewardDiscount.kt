/*
 * Carries a reward discount's total, type, value and description, and any of them may be null.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.RewardDiscountType

data class ApiRewardDiscount(
  val total: Double?,
  val type: RewardDiscountType?,
  val value: Double?,
  val description: String?
) : Fragment.Data
