/*
 * Outcome of a location request: either a failure reason or the obtained Location.
 */
package com.fenbenix.core.utils

import android.location.Location

sealed class LocationResult {

    class LocationFailed(val reason: LocationFailedReason) : LocationResult()

    class LocationTaken(val location: Location) : LocationResult()
}
