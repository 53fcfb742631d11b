/*
 * Wraps a Kotlin function as a Play services OnSuccessListener for location-settings checks.
 */
package com.fenbenix.chevron.car.utils

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

class LocationSettingsSuccessListener(
    private val onResponse: (LocationSettingsResponse) -> Unit,
) : OnSuccessListener<LocationSettingsResponse> {
    /**
     * Passes the response straight to onResponse and returns its Unit result.
     */
    override fun onSuccess(response: LocationSettingsResponse) = onResponse(response)
}
