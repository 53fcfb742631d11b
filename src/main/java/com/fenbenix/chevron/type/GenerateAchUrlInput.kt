package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

/**
 * Input to generate an ACH URL
 *
 * @param geoLocation The customer current location
 */
data class GenerateAchUrlInput private constructor(
  val appBundleId: String,
  val geoLocation: Optional<GeoLocationInputType?>
) {
  // The app bundle id is always the fixed one of this app
  constructor(geoLocation: Optional<GeoLocationInputType?>) : this("com.chevron.extramile", geoLocation)
}
