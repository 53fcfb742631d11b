/*
 * Runs the store locator screen. It draws a Compose screen from the view model's state flows,
 * passes device location fixes and failures to the view model, and turns screen, search, map and
 * pager interactions into view model calls, controller updates and navigation. Each location fix
 * first goes to onLocationReceived and then triggers fetchStores. The search and pager handlers
 * work in two passes: the first opens other screens or dialogs, and the second updates
 * searchController or pagerAndMapController. On each resume, the map's my-location layer is
 * matched to the fine location permission.
 */
package com.fenbenix.chevron.feature.storelocator.main

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsActivity
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersDialog
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreenInteraction
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreenInteraction.Back
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreenInteraction.RefreshLocation
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapInteractions.CameraMove
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapInteractions.OnMapReady
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions.OpenNavigator
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions.StoreClicked
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions.StoresPagerPageChanged
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction.OpenFilters
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction.SelectLocation
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction.SelectStore
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction.UseCurrentLocation
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreen
import com.fenbenix.chevron.model.ScreenCoordinates
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationFailedReason
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update

@AndroidEntryPoint(BaseChevronActivity::class)
internal class StoreLocatorActivity : Hilt_StoreLocatorActivity<StoreLocatorViewModel>() {

    override val viewModel: StoreLocatorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The four interaction lambdas look the same, but each one resolves to a different
        // onInteraction overload through the interaction type its parameter expects.
        setContent {
            with(viewModel) {
                StoreLocatorScreen(
                    mapStateFlow = mapState,
                    pagerStateFlow = pagerState,
                    searchStateFlow = searchState,
                    bottomSheetActionsFlow = searchActions,
                    inProgressFlow = isLoading,
                    loadingMoreFlow = isLoadingState,
                    interact = { onInteraction(it) },
                    interactMap = { onInteraction(it) },
                    interactPager = { onInteraction(it) },
                    interactSearch = { onInteraction(it) },
                )
            }
        }
        // Successful fixes go to onLocationChanged, and failures pass their reason straight to
        // viewModel.onLocationFailed.
        observeLocation(
            onTaken = this::onLocationChanged,
            onFailed = { viewModel.onLocationFailed(reason = it) },
            enabled = true
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an intent that carries FORCE_REFRESH_EXTRA set to true asks for a new location; if
        // the extra is missing, the default false leaves the current results in place.
        val shouldRefresh = intent.getBooleanExtra("FORCE_REFRESH_EXTRA", false)
        if (shouldRefresh) {
            viewModel.sendLocationRequest(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission is read again on every resume, so a permission revoked while the screen
        // was away turns the map's my-location layer off.
        val isPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        viewModel.updateMapProperties { it.copy(isMyLocationEnabled = isPermissionGranted) }
        // A location request goes out here only while wasPaused is false.
        if (!wasPaused) {
            viewModel.sendLocationRequest(false)
        }
    }

    override fun onLocationProviderFailed() {
        // Provider failures use the same view model path as observeLocation failures and are
        // tagged PROVIDER_FAILED.
        viewModel.onLocationFailed(reason = LocationFailedReason.PROVIDER_FAILED)
    }

    override fun onPermissionDenied(permission: String, shouldShowRationale: Boolean) {

    }

    /**
     * The location is handed to the view model before fetchStores is called, and that call passes
     * no coordinates of its own.
     */
    private fun onLocationChanged(location: Location) {
        with(viewModel) {
            onLocationReceived(location)
            fetchStores()
        }
    }

    private fun onInteraction(interaction: StoreLocatorScreenInteraction) {
        when (interaction) {
            RefreshLocation -> viewModel.sendLocationRequest(false)
            Back -> finish()
        }
    }

    private fun onInteraction(interaction: StoreLocatorSearchInteraction) {
        // The first pass handles actions that leave this screen. SelectStore opens store details,
        // and OpenFilters shows the filter dialog and tracks its CTA. Every interaction then goes
        // to searchController before the second pass runs.
        with(viewModel) {
            when (interaction) {
                is SelectStore -> openStoreDetails(interaction.store)
                is OpenFilters -> {
                    // Each filter string must match a StoreFeature constant name exactly, because
                    // valueOf throws IllegalArgumentException for any other string; the dialog is
                    // tagged with its class name.
                    StoreLocatorFiltersDialog().apply { features = filters.map { StoreFeature.valueOf(it) }.toTypedArray() }
                        .show(supportFragmentManager, StoreLocatorFiltersDialog::class.java.name)
                    trackButtonClick(interaction.cta)
                }
                else -> Unit
            }
            searchController.handleInteraction(interaction)
            // The second pass runs after searchController has handled the interaction. SelectStore
            // also highlights the store in the pager and map, SelectLocation fetches stores around
            // the chosen address's coordinates, and UseCurrentLocation asks for a new location
            // fix.
            when (interaction) {
                is SelectStore -> pagerAndMapController.selectStore(interaction.store)
                is SelectLocation -> with(interaction.address) {
                    fetchStores(LatLng(latitude, longitude))
                }
                UseCurrentLocation -> sendLocationRequest(false)
                else -> Unit
            }
        }
    }

    private fun onInteraction(interaction: StoreLocatorMapInteractions) {
        // Map events update pagerAndMapController state directly. A camera move is stored as a
        // ScreenCoordinates built with the core LatLng type, along with the visible region it
        // reports.
        with(viewModel.pagerAndMapController) {
            when (interaction) {
                is StoreLocatorMapInteractions.StoreSelected -> selectStore(interaction.store)
                is CameraMove -> mutableCameraTarget.value = ScreenCoordinates(
                    centerLatLng = LatLng(
                        latitude = interaction.centerLatLng.latitude,
                        longitude = interaction.centerLatLng.longitude,
                    ),
                    visibleRegion = interaction.visibleRegion
                )
                // A fresh map is ready for the camera and starts with no store selected.
                OnMapReady -> mutableMapState.update { it.copy(isMapReady = true, selectedStore = null) }
            }
        }
    }

    private fun onInteraction(interaction: StoreLocatorPagerInteractions) {
        with(viewModel) {
            when (interaction) {
                is OpenNavigator -> with(interaction.store) {
                    // The navigator is opened at the store's coordinates first, and the click is
                    // then tracked with the store's checkinLocationId and the current search
                    // analytics data.
                    openNavigation(latLng)
                    requireAnalyticsHelper()
                        .trackMapNavigatorClick(
                            locationId = checkinLocationId,
                            searchData = buildAnalyticsData(),
                        )
                }
                is StoreClicked -> openStoreDetails(interaction.store)
                else -> Unit
            }
            with(pagerAndMapController) {
                when (interaction) {
                    is StoreClicked -> selectStore(interaction.store)
                    is StoresPagerPageChanged -> {
                        // A page change to the index that is already selected does nothing; for
                        // example, swiping to page 2 while selectedStoreIndex is 2 skips
                        // selectStore. getOrNull means a page number outside pagerItems, or an
                        // item with no store, also selects nothing.
                        if (interaction.pageNumber != pagerState.value.selectedStoreIndex)
                            pagerState.value.pagerItems.getOrNull(interaction.pageNumber)?.store?.let { store ->
                                selectStore(store)
                            }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Opens store details with the store and the locator analytics data as extras, then logs a
     * button click. The store's address line is used as the CTA text under the screen name
     * storeLocator.
     */
    fun openStoreDetails(store: Store) {
        navigateToActivity(
            StoreDetailsActivity::class,
            bundle = bundleOf(
                "STORE_EXTRA" to store,
                "STORE_LOCATOR_ANALYTICS_DATA" to viewModel.buildAnalyticsData()
            )
        )
        requireAnalyticsHelper()
            .logClick(
                type = CoreAnalytics.ClickType.BUTTON,
                ctaText = store.address.addressLine,
                screenName = "storeLocator"
            )
    }

    companion object
}
