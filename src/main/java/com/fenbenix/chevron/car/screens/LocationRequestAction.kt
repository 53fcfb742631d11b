/*
 * Starts fused location updates and handles their failure. Invoking the action registers
 * locationCallback with the request and returns the Play Services Task; if that task fails, the
 * exception goes to NonFatalLogger's reporter, and failureScreen shows a location-not-found
 * message and is flagged with setContentDirty(true).
 */
package com.fenbenix.chevron.car.screens

import android.os.Looper
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showErrorMessage
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showFormattedMessage
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Task
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger

internal class LocationRequestAction(
    private val locationClient: FusedLocationProviderClient,
    private val request: LocationRequest,
    private val locationCallback: LocationUpdateCallback,
    private val mapScreen: MapScreen,
    private val failureScreen: MapScreen
) : Function0<Task<Void>> {

    override fun invoke(): Task<Void> =
        locationClient
            .requestLocationUpdates(
                request,
                locationCallback,
                Looper.getMainLooper()
            )
            .addOnFailureListener {
                val brand = currentBrand
                // The reporter is nullable; with none set the failure goes unlogged but the
                // message still shows.
                NonFatalLogger.reporter?.invoke(it, emptyMap())
                failureScreen.showFormattedMessage(
                    R.string.location_not_found_error_message,
                    "Sample Brand"
                )
                failureScreen.setContentDirty(true)
            }
}
