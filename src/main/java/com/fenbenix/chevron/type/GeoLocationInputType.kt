package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

/**
 * Input Type for the Customer Location
 */
data class GeoLocationInputType(
  /**
   * The current latitude of a customer
   */
  val latitude: Optional.Present<Double?>,
  /**
   * The current longitude of a customer
   */
  val longitude: Optional.Present<Double?>
)
