/*
 * Carries device data, nonce and email for linking PayPal, plus a location that may be absent.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

data class LinkPayPalInput(
  val deviceData: String,
  val nonce: String,
  val email: String,
  val location: Optional<String>
)
