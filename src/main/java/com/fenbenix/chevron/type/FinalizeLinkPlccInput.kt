package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

/**
 * Finalize PLCC link
 *
 * @param oneTimePassword The one-time password a user enters
 * @param referenceNumber The reference number
 * @param location The customer current location [Optional]
 */
data class FinalizeLinkPlccInput(
  val oneTimePassword: String,
  val referenceNumber: String,
  val paymentMethodType: PaymentMethodType,
  val location: Optional<GeoLocationInputType?>
)
