package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

/**
 * Input type for Features
 *
 * @param location The customer current location
 */
data class FeaturesInput private constructor(
  val location: GeoLocationInputType,
  val features: Optional<FeatureType>
) {
  // features is always left absent
  constructor(location: GeoLocationInputType) : this(location, Optional.Absent)
}
