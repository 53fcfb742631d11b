/*
 * Receives fused location results, stores the newest fix in LocationHelper.lastLocation and passes
 * it to the map screen.
 */
package com.fenbenix.chevron.car.screens

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.core.utils.LocationHelper

internal class LocationUpdateCallback(val mapScreen: MapScreen): LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        val brand = currentBrand
        // A result with no lastLocation is ignored.
        result.lastLocation?.let { location ->
            LocationHelper.lastLocation = location
            mapScreen.updateLocation(location)
        }
    }
}
