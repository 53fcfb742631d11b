/*
 * Wraps a coordinate pair as a GraphQL location input, marking both fields as explicitly present.
 */
package com.fenbenix.chevron.model

import com.apollographql.apollo.api.Optional
import com.fenbenix.chevron.type.GeoLocationInputType
import com.fenbenix.core.utils.LatLng

fun LatLng.toApi(): GeoLocationInputType = GeoLocationInputType(
    latitude = Optional.Present(latitude),
    longitude = Optional.Present(longitude),
)
