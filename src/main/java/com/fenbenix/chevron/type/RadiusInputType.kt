package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

/**
 * Radius input type.
 */
data class RadiusInputType(
  val unitOfMeasure: DistanceUnit,
  val value: Optional<Double?>
)
