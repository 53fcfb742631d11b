/*
 * Holds four nullable maximum card counts, one per card kind, as fragment data.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiCardLimits(
  val maxCountOfChevronVisaCards: Int?,
  val maxCountOfCreditCards: Int?,
  val maxCountOfGiftCards: Int?,
  val maxCountOfPlccCards: Int?,
) : Fragment.Data
