/*
 * Holds the optional page subtext of an active-voucher container fragment.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiActiveVoucherContainer(
  val pageSubtext: String?
) : Fragment.Data
