package com.fenbenix.chevron.car.screens

import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.LatLng

/**
 *  Fetches the feature data from the server
 */
internal suspend fun MapScreen.loadFeatures(screen: BaseChevronCarScreen, latLngHolder: LatLng) {
    // Only FenbenixException is routed to the screen's error handling; other exceptions propagate.
    // The fetched value is not kept here.
    try {
        screen.chevContext.backend.authApi.getFeatures(latLngHolder)
    } catch (exception: FenbenixException) {
        screen.handleApiError(exception)
    }
}
