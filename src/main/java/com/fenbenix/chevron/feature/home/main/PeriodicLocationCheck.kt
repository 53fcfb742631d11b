/*
 * Runs an endless loop in the calling coroutine that calls refreshLocation(false) every 15 seconds
 * when the app is idle and location permission is granted. It stops only when that coroutine is
 * cancelled, at the delay.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.utils.currentBrand
import kotlinx.coroutines.delay

internal class PeriodicLocationCheck(
    private val model: HomeViewModel
) {

    suspend fun run() {

        // Checks every 15 seconds, skipping while loading or while a transaction is in progress
        while (true) {

            delay(15000L)

            // Using `!= true` treats a null loading or transaction value as not busy.
            if (model.isLoading.value != true &&
                BaseTransactionPollingService.transactionInProgressFlow.value != true &&
                model.locationHelper.hasLocationPermission()
            ) {
                val brand: Brand = currentBrand
                model.refreshLocation(false)
            }
        }
    }
}
