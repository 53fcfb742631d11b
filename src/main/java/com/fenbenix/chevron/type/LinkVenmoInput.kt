/*
 * Carries device data, nonce and nickname for linking Venmo, plus an optional location.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

data class LinkVenmoInput(
  val deviceData: String,
  val nonce: String,
  val nickname: String,
  val location: Optional<String>
)
