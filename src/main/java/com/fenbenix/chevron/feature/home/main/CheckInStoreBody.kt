package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationData
import com.fenbenix.chevron.model.AppType
import com.fenbenix.chevron.model.CheckInResult
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.fromApi
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng

/**
 * Check-in outcome depends on origin: pay at pump needs pumps, pay inside needs
 * isPayInsideAllowed.
 */
internal suspend fun HomeViewModel.checkInStoreBody(store: Store, origin: PayOrigin) {
    // When the user is too far away, the origin is kept in pendingPayOrigin so it is not lost while
    // location refreshes.
    if (!isUserCloseEnoughToCheckIn(store)) {
        pendingPayOrigin = origin
        refreshLocation(true)
    } else {
        try {
            // No pull to refresh during the check-in; the finally block allows it again on every
            // exit path.
            manualRefreshViewModel.setAvailable(false)
    
            // Falls back to LocationHelper.lastLocation when lastLatLng is null.
            val result = storeApi.checkInStore(
                storeId = store.checkinLocationId,
                latLng = lastLatLng ?: LocationHelper.lastLocation.toLatLng()
            )
            // Null pump entries are dropped, so an all-null list counts as no pumps.
            val pumps = result.fuelPumps.filterNotNull().map { it.pumpNumber }
            val transactionConfiguration = result.transactionConfiguration.fromApi()
            // Pay at pump with no pumps resets check-in instead of finishing it.
            if (origin == PayOrigin.PAY_AT_PUMP && pumps.isEmpty()) {
                resetCheckInState()
            } else if (origin == PayOrigin.PAY_INSIDE && !transactionConfiguration.isPayInsideAllowed) {
                // Send an event telling the home screen to show the not at station screen
                val suggestedStore = allStores.firstOrNull { it.hasPayInside && it != selectedStore }
                // suggestedStore is null when no other store offers pay inside.
                postNotAtStation(
                    NotAtStationData.MobilePayUnavailable(suggestedStore, origin)
                )
                // Reset selected store when more than one store is nearby.
                if (nearbyStores.size > 1) {
                    selectedStore = null
                }
            } else {
                val carWash = result.additionalFuelingServices.fromApi()
                homeEventFlow.tryEmit(
                    Event(
                        HomeEvent.CheckInFinished(
                            CheckInResult(
                                TransactionData(
                                    store = store,
                                    config = transactionConfiguration,
                                    payOrigin = origin,
                                    appType = AppType.MOBILE,
                                    payMethodDiscountsInStore = result.transactionConfiguration.discountSettings.apiDiscountSettings.fromApi()
                                ),
                                carWashes = carWash,
                                availablePumps = pumps
                            )
                        )
                    )
                )
                // A single nearby store stays selected; it is cleared only when there is a choice.
                if (nearbyStores.size > 1) {
                    selectedStore = null
                }
            }
        } catch (e: FenbenixException) {
            // Check in has failed. Show an appropriate error message.
            nearbyStores.clear()
            // A failed check-in drops the pending origin; retry re-runs with the same store and
            // origin.
            pendingPayOrigin = null
    
            handleException(e) { checkInStore(store, origin) }
            selectedStore = null
        } finally {
            // Runs on success, on FenbenixException and on any other exception.
            isLoading.value = false
            manualRefreshViewModel.setAvailable(true)
        }
    }
}
