/*
 * Holds a receipt's payment method, its details text and its PaymentMethodType, all of them
 * required.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.PaymentMethodType

public data class ApiReceiptPaymentDetails(
  public val paymentMethod: String,
  public val paymentMethodDetails: String,
  public val type: PaymentMethodType,
) : Fragment.Data
