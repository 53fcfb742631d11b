/*
 * Stops location updates when the map screen's lifecycle pauses. On pause, it removes the callback
 * from the fused location client and then unregisters itself, so it acts only on the first pause
 * after it is added.
 */
package com.fenbenix.chevron.car.screens

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback

class MapScreenRequestLocationLifecycleObserver(
    private val locationClient: FusedLocationProviderClient,
    private val locationCallback : LocationCallback,
    private val mapScreen: MapScreen
): DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        locationClient.removeLocationUpdates(locationCallback)
        mapScreen.lifecycle.removeObserver(this)
    }
}
