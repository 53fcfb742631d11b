/*
 * Fetches stores for the requested location, also passing the last safe device location, or null
 * if none.
 */
package com.fenbenix.chevron.service

import com.fenbenix.chevron.wear.model.LocalDataRequest
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng

internal suspend fun PhoneWearableService.fetchStores(request: LocalDataRequest) =
    storeApi.stores(request.location, LocationHelper.getLastSafeLocation()?.toLatLng())
