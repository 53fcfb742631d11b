/*
 * Backs a screen for choosing a station, holding separate state flows for the screen mode, the
 * nearest stores, the search suggestions and the stores found for a chosen address. Typing a query
 * switches the mode and looks up address suggestions in a coroutine that replaces any earlier
 * lookup. Picking an address fetches stores around it. updateStores clears the nearby list, may
 * load recently visited stores, and then requests location. getNearestStores splits the first
 * in-range store from the rest. Store fetches clear the shared isLoading flag in their finally
 * blocks.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import android.location.Address
import android.location.Location
import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.StoreApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class SelectStationViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val storeApi: StoreApi,
    private val locationHelper: LocationHelper,
) : BaseChevronViewModel(localUserHelper) {

    private val mutableState = MutableStateFlow(SelectStationState())
    val state: StateFlow<SelectStationState> = mutableState.asStateFlow()

    private val mutableNearestStoresState =
        MutableStateFlow(
            SelectStationNearestStoresState(
                currentLocationStore = null,
                lastVisitedStores = emptyList(),
                nearbyStores = emptyList(),
            ),
        )
    val nearestStoresState: StateFlow<SelectStationNearestStoresState> =
        mutableNearestStoresState.asStateFlow()

    private val searchStateFlow: MutableStateFlow<SelectStationSearchState> =
        MutableStateFlow(SelectStationSearchState())
    val searchState: StateFlow<SelectStationSearchState> = searchStateFlow.asStateFlow()

    private val foundStoresFlow: MutableStateFlow<SelectStationFoundStoresState> =
        MutableStateFlow(SelectStationFoundStoresState(emptyList()))
    val foundStores: StateFlow<SelectStationFoundStoresState> = foundStoresFlow.asStateFlow()

    init {
        // Keeps the current suggestions and passes the saved recent searches positionally as the
        // second copy argument, so the screen opens with past searches already listed.
        searchStateFlow.update { it.copy(it.locationSuggestions, localUserHelper.preferencesHelper.recentSearches) }
    }

    override fun getScreenCategory() = "feedback"

    override fun getScreenName() = "contactSelectStation"

    override fun sendLocationRequest(hasPermission: Boolean) {
        mutableState.update {
            it.copy()
        }
        // Loading is raised here; the store fetches below lower it again in their finally blocks.
        isLoading.value = true

        // The hasPermission argument is not forwarded; the base call always receives false.
        super.sendLocationRequest(false)
    }

    fun fetchSearchStores(address: Address) {
        // The mode switches to FoundStores before the request starts, so the results view shows
        // while the fetch runs.
        mutableState.update { it.copy(state = SelectStationState.State.FoundStores) }
        launchMain {
            with(foundStoresFlow) {
                try {
                    update {
                        it.copy(
                            stores =
                                storeApi.stores(
                                    latLng = LatLng(address.latitude, address.longitude),
                                    lastLatLng = LocationHelper.getLastSafeLocation()?.toLatLng(),
                                ),
                        )
                    }
                } catch (e: FenbenixException) {
                    // On failure the found list is emptied rather than left with results from an
                    // earlier address.
                    update { it.copy(stores = emptyList()) }
                    // The retry action re-runs the fetch for the same address.
                    handleException(e) { fetchSearchStores(address) }
                } finally {
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * Fire off a stores request after getting user location
     */
    fun getNearestStores(location: Location) {
        launchMain {
            with(mutableNearestStoresState) {
                try {
                    val stores =
                        storeApi.stores(
                            latLng = location.toLatLng(),
                            lastLatLng = LocationHelper.getLastSafeLocation()?.toLatLng(),
                            limit = 3,
                        )

                    val currentLocationStore = stores.firstOrNull()
                    // True only when a first store exists and reports itself within range; an
                    // empty result gives false.
                    val withinRange = currentLocationStore != null && currentLocationStore.isWithinRange()

                    update {
                        it.copy(
                            currentLocationStore = if (withinRange) stores.firstOrNull() else null,
                            nearbyStores = if (withinRange) stores.subList(
                                minOf(stores.size, 1),
                                stores.size
                            ) else stores,
                        )
                    }
                } catch (e: FenbenixException) {
                    // The retry restarts the whole updateStores flow rather than re-running this
                    // fetch with the same location.
                    handleException(e) { updateStores() }
                } finally {
                    isLoading.value = false
                }
            }
        }
    }

    fun updateStores() {
        with(mutableNearestStoresState) {
            // The nearby list is emptied first, so stale results are not shown while new ones
            // load.
            update {
                it.copy(nearbyStores = emptyList())
            }

            // Recently visited stores are fetched only when pushEnabledFlow is true; otherwise the
            // method goes straight to the location request.
            if (localUserHelper.pushEnabledFlow.value) {
                isLoading.value = true
                launchMain {
                    try {
                        update {
                            it.copy(lastVisitedStores = storeApi.recentStores())
                        }
                    } catch (e: FenbenixException) {
                        // A failed request leaves the recent stores unchanged
                    } finally {
                        // The location request runs whether or not the recent-stores call
                        // succeeded.
                        sendLocationRequest(false)
                    }
                }
                // Returning here prevents the second location request at the end of the method.
                return
            }
        }

        sendLocationRequest(false)
    }

    private var job: Job? = null

    fun onSearchQueryChanged(query: String) {
        // The field shows the query; an empty one goes back to the nearest stores.
        mutableState.update {
            it.copy(
                searchQuery = query,
                state = if (query.isEmpty()) SelectStationState.State.NearestStores else SelectStationState.State.Search,
            )
        }
        // Cancelling the previous lookup means only the latest query can write suggestions. An
        // empty query still starts a lookup.
        job?.cancel()
        job = viewModelScope.launch {
            val addresses = locationHelper.getAddressesFromQuery(query)
            // A lookup that finishes after being cancelled by a newer query is dropped here
            // instead of overwriting newer suggestions.
            if (isActive) {
                searchStateFlow.update {
                    it.copy(
                        locationSuggestions = addresses ?: emptyList(),
                        titleVisible = true,
                    )
                }
            }
        }
    }
}
