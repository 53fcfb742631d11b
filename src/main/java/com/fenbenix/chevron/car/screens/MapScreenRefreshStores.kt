/*
 * Fetches nearby stores for a position from the backend, replaces the map screen's shared store
 * list with them and recomputes the screen's store strategy from the check-in radius. Backend
 * errors go to the screen's error handler. Either way, the finally block clears the refreshing
 * flag and marks the screen dirty, passing along whether a user-data refresh is still pending.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.constraints.ConstraintManager
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.store.detectStoresStrategy
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng
import kotlin.math.min

class MapScreenRefreshStores(
    private val mapScreen: MapScreen,
    private val latLng: LatLng
) {
    suspend fun run() {
        try {
            val api = mapScreen.chevContext.backend.storesApi

            // The same cap is sent as the API limit and applied again with take. It is the car's
            // place-list content limit but never more than 50, so a car limit of 100 yields at
            // most 50 stores.
            val stores = api.stores(
                latLng,
                LocationHelper.getLastSafeLocation()?.toLatLng(),
                limit = min(mapScreen.carContext.getCarService(ConstraintManager::class.java).getContentLimit(
                    ConstraintManager.CONTENT_LIMIT_TYPE_PLACE_LIST), MAX_RECOMMENDED_LIST_LENGTH))
                .take(min(mapScreen.carContext.getCarService(ConstraintManager::class.java).getContentLimit(
                    ConstraintManager.CONTENT_LIMIT_TYPE_PLACE_LIST), MAX_RECOMMENDED_LIST_LENGTH))
            // Locking the list makes clear and addAll one swap for any code that also synchronizes
            // on it, so that code never sees an empty or half-filled list.
            synchronized(mapScreen.stores) {
                mapScreen.stores.clear()
                mapScreen.stores.addAll(stores)
            }

            // search radius converted from meters to miles
            mapScreen.storesStrategy = detectStoresStrategy(stores,
                mapScreen.preferencesHelper.getCheckInRadius() / 1609.344)

        } catch (e: FenbenixException) {
            mapScreen.handleApiError(e)
        } finally {
            // The screen is redrawn even when the request failed.
            mapScreen.refreshingStores = false
            mapScreen.setContentDirty(mapScreen.shouldRefreshUserData)
        }
    }
}

const val MAX_RECOMMENDED_LIST_LENGTH = 50
