/*
 * Holds one saved payment method as Apollo fragment data, with optional balance and expiry date
 * beside default, expired and full-number flags.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.PaymentMethodType
import java.util.Date

data class ApiPayMethod(
  val id: String,
  val paymentMethodType: PaymentMethodType,
  val paymentMethodDetails: String,
  val isDefault: Boolean,
  val balance: String?,
  val expDate: Date?,
  val isExpired: Boolean,
  val isFullCardNumberAvailable: Boolean
) : Fragment.Data
