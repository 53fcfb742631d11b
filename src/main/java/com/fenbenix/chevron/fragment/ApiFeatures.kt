/*
 * Holds a list of availabilities, each pairing a feature type with a flag telling whether that
 * feature is available.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.FeatureType

data class ApiFeatures(
  val availabilities: List<ApiFeatures.Availability>
) : Fragment.Data {
  data class Availability(
    /**
     * Type of the feature
     */
    val featureType: FeatureType,
    /**
     * Feature is available
     */
    val available: Boolean
  )
}
