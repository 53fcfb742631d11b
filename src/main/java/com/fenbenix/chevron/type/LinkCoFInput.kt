/*
 * Carries card details for linking: bin, last four digits, expiry, two opaque payloads and card
 * type. The sessionId and location fields are Apollo Optional, so each can be left absent.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

data class LinkCoFInput(
  val cardBin: String,
  val cardLast4: String,
  val expDate: String,
  val ecdPayload: String,
  val inAuthPayload: String,
  val cardType: PaymentMethodType,
  val sessionId: Optional<String?>,
  val location: Optional<GeoLocationInputType?>
)
