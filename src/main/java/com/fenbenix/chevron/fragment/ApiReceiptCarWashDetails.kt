/*
 * Car wash code, name and price, reached through ApiReceipt.CarWash.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiReceiptCarWashDetails(
  val code: String,
  val name: String,
  val price: Double
) : Fragment.Data
