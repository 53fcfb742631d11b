package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Null when the key is absent or holds JSON null.
 */
data class ApiGroceryInfo(
  /**
   * The user's grocery rewards card number.
   */
  val safewayRewardsCardNumber: String?
) : Fragment.Data
