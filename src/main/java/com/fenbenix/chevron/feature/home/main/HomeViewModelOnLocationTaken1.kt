/*
 * Decides whether a new location fix should drive a refresh. The first fix, or a move over 15
 * meters while no transaction is in progress, is passed to useLocation; every other case only
 * records an old location status and a successful home result.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.anal.PerformanceHelper
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.distanceMeters

suspend fun HomeViewModel.handleLocationTaken(newLocation: LatLng) {
    // Determine if we really need to trigger a new fetch based on distance
    val last = lastLatLng
    if (last != null && distanceMeters(last, newLocation) > 15.0f) {
        // True only when transactionInProgressFlow currently holds false.
        val hasPendingPoll =
            !BaseTransactionPollingService.transactionInProgressFlow.value

        if (hasPendingPoll) {
            useLocation(newLocation)
        } else {
            PerformanceHelper.setLocationStatus(PerformanceHelper.LocationStatus.OLD)
            PerformanceHelper.onLocalHomeResult(PerformanceHelper.ResultStatus.SUCCESS)
        }
    } else if (last == null) {
        useLocation(newLocation)
    } else {
        PerformanceHelper.setLocationStatus(PerformanceHelper.LocationStatus.OLD)
        PerformanceHelper.onLocalHomeResult(PerformanceHelper.ResultStatus.SUCCESS)
    }
}
