/*
 * Adapts a no-argument callback to a function that accepts a LocationSettingsResponse.
 */
package com.fenbenix.chevron.car.utils

import com.google.android.gms.location.LocationSettingsResponse

class LocationSettingsCallback(
    private val callback: () -> Unit,
) : (LocationSettingsResponse) -> Unit {
    /**
     * The response is discarded, so the callback only signals that settings were satisfied.
     */
    override fun invoke(locationSettingsResponse: LocationSettingsResponse) {
        callback.invoke()
    }
}
