package com.fenbenix.chevron.car.utils

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Adapts a Kotlin function to the Play services OnSuccessListener, passing the response through
 * unchanged.
 */
class LocationSettingsSuccessListener(
    private val function: (LocationSettingsResponse) -> Unit,
) : OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(it: LocationSettingsResponse) = function(it)
}
