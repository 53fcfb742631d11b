/*
 * Reacts to a failed location request for the map screen according to the kind of failure. A
 * resolvable failure alternates between two outcomes: falling back to the default location, or
 * showing a location-services error. A developer-error status reruns the retry action. Any other
 * failure shows a location-not-found message. Both message branches mark the screen dirty so it
 * redraws.
 */
package com.fenbenix.chevron.car.screens

import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showErrorMessage
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showFormattedMessage
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class MapScreenRequestLocationFailureListener(
    private val retryAction: () -> Unit,
    private val mapScreen: MapScreen,
    private val carScreen: MapScreen,
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            if (mapScreen.isUpdating) {
                mapScreen.updateLocation(mapScreen.defaultLocation)
            } else {
                mapScreen.showErrorMessage(R.string.car_location_services_issue)
                mapScreen.setContentDirty(true)
            }

            // Flipping the flag makes the next resolvable failure take the other branch. For
            // example, a failure while updating applies the default location, and the following
            // failure shows the error.
            mapScreen.isUpdating = !mapScreen.isUpdating
        } else if (exception is ApiException && exception.statusCode == CommonStatusCodes.DEVELOPER_ERROR) {
            retryAction()
        } else {
            carScreen.showFormattedMessage(
                R.string.location_not_found_error_message,
                "FuelPerks")
            carScreen.setContentDirty(true)
        }
    }
}
