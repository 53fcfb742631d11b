/*
 * Logs the user out, then logs a screen view, reloads offers without the local cache and refreshes
 * home data for the last location.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng

internal suspend fun HomeViewModel.logoutFlow() {
    isLoading.value = true
    authApi.logOutBlocking()
    localUserHelper.salesforce.logScreenView(screenData = createScreenData(), null)
    offersViewModel.refresh(BaseRepository.RefreshType.IgnoreLocalCache)
    // Null when no last safe location is known; refreshHomeInfo then receives null.
    val location = LocationHelper.getLastSafeLocation()?.toLatLng()
    refreshHomeInfo(location)
}
