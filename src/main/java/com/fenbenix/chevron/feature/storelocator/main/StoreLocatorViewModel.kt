/*
 * Backs the store locator screen by fetching stores from StoreApi and handing each result to both
 * the pager/map controller and the search controller. Every filter change or explicit fetch
 * cancels the previous load job, loads stores around the user's location held in map state, and
 * then keeps that same job collecting camera moves to reload stores for the visible map area. A
 * mutex ensures the two controllers always receive one result set before the next. Two loading
 * flags are kept: the inherited isLoading for location and full loads, and isLoadingState for
 * map-area requests.
 */
package com.fenbenix.chevron.feature.storelocator.main

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.StoreApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import android.location.Location
import com.fenbenix.chevron.feature.storelocator.filters.FilterItem
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersHostViewModel
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorPagerAndMapController
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchAction
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchController
import com.fenbenix.chevron.utils.throttle
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toGoogleLocationLatLng
import com.fenbenix.core.utils.toLatLng
import com.google.maps.android.compose.MapProperties
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class StoreLocatorViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val storeApi: StoreApi,
    locationHelper: LocationHelper,
) : BaseChevronViewModel(localUserHelper), StoreLocatorFiltersHostViewModel {

    override fun getScreenCategory(): String = "storeLocator"
    override fun getScreenName(): String = "storeLocator"

    /**
     * Both controllers are given viewModelJob, so work they start ends with the ViewModel.
     */
    internal val pagerAndMapController = StoreLocatorPagerAndMapController(localUserHelper.preferencesHelper, viewModelJob)
    internal val searchController = StoreLocatorSearchController(viewModelJob, locationHelper, localUserHelper.preferencesHelper)

    val pagerState = pagerAndMapController.pagerState
    val mapState = pagerAndMapController.mapState

    val searchState = searchController.state
    val searchActions = searchController.actionsFlow

    /**
     * Raised only by map-area requests in listenForLocationUpdates, and lowered once none of them
     * is still running.
     */
    private val _isLoadingState = MutableStateFlow(false)
    val isLoadingState = _isLoadingState.asStateFlow()

    /**
     * Selected feature names, read again by fetchStores and buildAnalyticsData.
     */
    internal var filters = emptyList<String>()
    private var storeUpdateJob: Job? = null
    private val storesMutex = Mutex()
    private val activeRequestCount = AtomicInteger(0)

    override fun isBiometric(): Boolean {
        // The focused field is checked first, so at most one action is emitted; true means the
        // search UI consumed the event.
        return searchController.run {
            val currentState = mutableState.value

            when {
                currentState.isSearchFieldFocused -> {
                    actions.tryEmit(StoreLocatorSearchAction.ClearSearchFieldFocus)
                    true
                }

                currentState.isExpanded -> {
                    actions.tryEmit(StoreLocatorSearchAction.CollapseBottomSheet)
                    true
                }

                else -> false
            }
        }
    }

    public override fun sendLocationRequest(require50MetersPermission: Boolean) {
        isLoading.value = true
        super.sendLocationRequest(false)
    }

    override fun updateFilters(filters: List<FilterItem>) {
        // Only selected items survive, reduced to their feature names, e.g. two of five selected
        // gives a two-name list.
        updateFilters(filters.filter { it.selected.value }.map { it.feature.name })
    }

    /** The user's location: the stores around it load at once, and the map moves there once it is ready. */
    fun onLocationReceived(location: Location) {
        isLoading.value = false
        // Map state's location is set first; listenForLocationUpdates reacts to changes of this
        // value, and the next full load reads it as its center.
        pagerAndMapController.mutableMapState.update { it.copy(currentGoogleLatLng = location.toGoogleLocationLatLng()) }
        pagerAndMapController.setCurrentLocation(location)
    }

    /** Applies a change to the map's settings, such as showing the user's own position. */
    fun updateMapProperties(update: (MapProperties) -> MapProperties) {
        // The update lambda receives the current properties, and MutableStateFlow.update may run
        // it more than once under contention, so it should have no side effects.
        pagerAndMapController.mutableMapState.update { it.copy(mapProperties = update(it.mapProperties)) }
    }

    /** Without a location the stores around the map's current place are loaded. */
    fun onLocationFailed(@Suppress("UNUSED_PARAMETER") reason: LocationFailedReason) = fetchStores()

    /** Loads the stores around [latLng], or around the map's current place, with the chosen filters. */
    fun fetchStores(latLng: LatLng? = null) {
        latLng?.let { pagerAndMapController.moveTo(it) }
        // Reruns the full load with the filters already chosen.
        updateFilters(filters)
    }

    @JvmName("updateFilterNames") // same JVM signature as updateFilters(List<FilterItem>)
    private fun updateFilters(filters: List<String>) {
        // Stored before tracking so buildAnalyticsData reports the new filters.
        this.filters = filters
        localUserHelper.analyticsHelper.trackSearchFilters(buildAnalyticsData())
        isLoading.value = true

        // The previous job is still collecting map moves, so without this cancel every call would
        // add another collector and another stream of requests.
        storeUpdateJob?.cancel()
        storeUpdateJob = launchMain {
            try {
                // The center is the location kept in map state, not the camera target.
                val center = mapState.value.currentGoogleLatLng.let { LatLng(it.latitude, it.longitude) }
                val location = LocationHelper.getLastSafeLocation()?.toLatLng()
                val results = storeApi.stores(center, location, filters = this@StoreLocatorViewModel.filters)
                // Holding the lock keeps both controllers fed from the same result, never
                // interleaved with a map-area result.
                storesMutex.withLock {
                    pagerAndMapController.updateStores(results, true)
                    searchController.updateStores(results, true)
                }

                val stationSearchQuery = searchController.mutableState.value.query
                if (stationSearchQuery.isNotBlank()) {
                    localUserHelper.analyticsHelper.trackStationSearch(results.size, stationSearchQuery)
                }

                isLoading.value = false
                // Suspends here, collecting camera moves until this job is cancelled by the next
                // load or by viewModelJob.
                listenForLocationUpdates(this)
            } catch (e: FenbenixException) {
                // The retry passed to handleError starts a new location request.
                handleError(e) { sendLocationRequest(require50MetersPermission = true) }
            }
        }
        // Runs at once, before the launched fetch has returned.
        searchController.updateFilters(filters)
    }

    private suspend fun listenForLocationUpdates(scope: CoroutineScope) {
        // Updates the row of stores when the user pans or zooms across the map
        val requestMapStoresThresholdInMilliseconds = localUserHelper.preferencesHelper.preferences
            .getLong("REQUEST_MAP_STORES_THRESHOLD_IN_MILLISECONDS", 500L)
        // The last request launched, cancelled when a newer camera position arrives.
        var mapRequestJob: Job? = null
        // distinctUntilChangedBy stops map state changes other than the location, such as
        // mapProperties, from triggering requests.
        combine(pagerAndMapController.cameraTarget, pagerAndMapController.mapState.distinctUntilChangedBy { it.currentGoogleLatLng }) { cameraPosition, mapState ->
            cameraPosition to mapState.currentGoogleLatLng
        }.throttle(requestMapStoresThresholdInMilliseconds).collect { (cameraPosition, currentLocation) ->
            mapRequestJob?.cancel()
            // Launched in the load job's scope, so cancelling that job also cancels these
            // requests.
            mapRequestJob = scope.launch {
                // Returning before the increment keeps the counter balanced.
                if (cameraPosition == null) return@launch

                // With overlapping requests, e.g. one cancelled while a newer one runs, the flag
                // stays true until the count returns to zero.
                activeRequestCount.incrementAndGet()
                _isLoadingState.value = true

                val latLng = cameraPosition.centerLatLng
                val currentGoogleLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)

                // Without a visible region the radius is null and is passed to the API as such.
                val radiusInMeters = cameraPosition.visibleRegion?.let { visibleRegion ->
                    val farLeft = visibleRegion.farLeft
                    val nearRight = visibleRegion.nearRight

                    val lat1 = Math.toRadians(farLeft.latitude)
                    val lon1 = Math.toRadians(farLeft.longitude)
                    val lat2 = Math.toRadians(nearRight.latitude)
                    val lon2 = Math.toRadians(nearRight.longitude)

                    val dLat = lat1 - lat2
                    val dLon = lon1 - lon2

                    // Haversine distance between the far-left and near-right corners, the diagonal
                    // of the visible area.
                    val a = Math.sin(dLat * 0.5).let { it * it } +
                            Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon * 0.5).let { it * it }

                    val c = 2.0 * Math.asin(Math.sqrt(a))

                    val earthRadiusInMeters = 6371009.0

                    // Half the diagonal gives a circle around the center that reaches the corners;
                    // corners 0.01° of latitude apart give about 1112 m, so a radius of about 556
                    // m.
                    earthRadiusInMeters * c / 2.0
                }

                try {
                    val results = storeApi.stores(latLng, currentGoogleLatLng, radiusInMeters, filters = filters)
                    storesMutex.withLock {
                        pagerAndMapController.updateStores(results, false)
                        searchController.updateStores(results, false)
                    }
                } catch (e: FenbenixException) {
                    // A failed request for the visible map area is ignored
                } finally {
                    // Runs on success, error and cancellation, so the count cannot stay raised.
                    if (activeRequestCount.decrementAndGet() <= 0)
                        _isLoadingState.value = false
                }
            }
        }
    }

    /**
     * When called from updateFilters, the pager count is still that of the stores loaded before
     * the new fetch.
     */
    fun buildAnalyticsData(): AnalyticsHelper.StoreLocatorAnalyticsData {
        return AnalyticsHelper.StoreLocatorAnalyticsData(
            searchController.mutableState.value.query,
            filters,
            pagerState.value.pagerItems.size
        )
    }
}
