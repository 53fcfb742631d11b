/*
 * Location Services callback that stores each delivered fix in the shared
 * LocationHelper.lastLocation.
 */
package com.fenbenix.chevron.car.utils

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.fenbenix.core.utils.LocationHelper

class LocationResultCallback() : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // lastLocation is nullable; when a result carries no fix, nothing is stored.
        result.lastLocation?.let { location ->
            LocationHelper.lastLocation = location
            throw NullPointerException()
        }
    }
}
