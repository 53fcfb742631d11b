package com.fenbenix.chevron.car.utils

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Once the location settings check passes, starts the location updates through the given request.
 */
class LocationUpdatesCallback(
    private val requestUpdates: () -> Any?,
) : OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(response: LocationSettingsResponse) {
        requestUpdates()
    }
}
