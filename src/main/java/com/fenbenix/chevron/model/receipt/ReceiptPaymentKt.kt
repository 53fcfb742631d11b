/*
 * Converts the API payment-details fragment to ReceiptPayment, copying both strings and mapping
 * the type with its own fromApi.
 */
package com.fenbenix.chevron.model.receipt

import com.fenbenix.chevron.fragment.ApiReceiptPaymentDetails
import com.fenbenix.chevron.model.fromApi

fun ApiReceiptPaymentDetails.fromApi(): ReceiptPayment = ReceiptPayment(
    paymentMethod = paymentMethod,
    paymentMethodDetails = paymentMethodDetails,
    type = type.fromApi()
)
