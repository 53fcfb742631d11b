/*
 * Routes store locator callbacks to the activity and its view model, with one instance per
 * callback kind fixed at construction. Each branch casts the incoming event to the type its kind
 * expects, so an event of another type throws ClassCastException. Most branches fetch the
 * StoreLocatorViewModel from the activity and update its map, pager or bottom sheet state through
 * the view model's controllers. Navigation, store details and dialogs go through activity-level
 * helpers. Where an interaction both opens a screen and changes state, the screen is opened first
 * and the state is updated after.
 */
package com.fenbenix.chevron.feature.storelocator.main

import android.location.Location
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersDialog
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.StoreLocatorBottomSheetActions
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content.StoreLocatorBottomSheetContentInteractions
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search.StoreLocatorBottomSheetSearchInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorPagerAndMapController
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreenInteraction
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions
import com.fenbenix.chevron.model.ScreenCoordinates
import com.fenbenix.core.base.BaseFenbenixActivity
import com.fenbenix.core.base.BaseFenbenixDialogFragment
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.core.utils.toLatLng
import kotlinx.coroutines.flow.update

/**
 * Handles one kind of store locator callback, chosen by [kind]: 0 location received,
 * 1 bottom sheet content, 2 location failure, 3 screen, 4 map, 5 pager, otherwise bottom sheet search.
 */
class StoreLocatorEventHandler(
    private val activity: StoreLocatorActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                val location = event as Location
                val viewModel = activity.getViewModel() as StoreLocatorViewModel
                // Loading ends once a fix arrives; the failure branch clears the same flag, so
                // either outcome stops it.
                viewModel.isLoading.value = false
                // Camera target and user location both come from the same fix: the user marker
                // sits at the fix itself, and the camera goes to cameraTargetFor of it.
                viewModel.pagerAndMapController.mapState.update {
                    it.copy(
                        cameraTarget = StoreLocatorPagerAndMapController.cameraTargetFor(location.toLatLng()),
                        userLocation = location.toLatLng(),
                    )
                }
                // Passes null rather than a point, whereas the address branch passes the chosen
                // address's coordinates.
                viewModel.updateStores(null)
            }
            1 -> {
                val interaction = event as StoreLocatorBottomSheetContentInteractions
                // Store details open before the store is selected on the map further down.
                if (interaction is StoreLocatorBottomSheetContentInteractions.StoreClicked) {
                    StoreLocatorActivity.openStoreDetails(activity, interaction.store)
                }
                val viewModel = activity.getViewModel() as StoreLocatorViewModel
                val controller = viewModel.bottomSheetController
                if (interaction is StoreLocatorBottomSheetContentInteractions.AddressClicked) {
                    val address = interaction.address
                    val preferencesHelper = controller.preferencesHelper
                    // The address is stored before getRecentAddresses is read, so the refreshed
                    // list is read after the addition.
                    preferencesHelper.addRecentAddress(address)
                    // The search field shows the address's first line, index 0 of the Address
                    // lines.
                    controller.searchState.update { it.copy(query = address.getAddressLine(0)) }
                    controller.contentState.update { it.copy(recentAddresses = preferencesHelper.getRecentAddresses()) }
                    // Dispatched last, after the query and recent list are updated.
                    controller.actions.dispatch(StoreLocatorBottomSheetActions.ClearSearchFocus)
                } else if (interaction is StoreLocatorBottomSheetContentInteractions.SheetStateChanged) {
                    controller.contentState.update { it.copy(isExpanded = interaction.isExpanded) }
                }
                // This second chain acts on the same interaction again, now for the map, stores
                // and location side.
                if (interaction is StoreLocatorBottomSheetContentInteractions.StoreClicked) {
                    viewModel.pagerAndMapController.selectStore(interaction.store)
                } else if (interaction is StoreLocatorBottomSheetContentInteractions.AddressClicked) {
                    val address = interaction.address
                    viewModel.updateStores(LatLng(address.latitude, address.longitude))
                } else if (interaction == StoreLocatorBottomSheetContentInteractions.UseCurrentLocationClicked) {
                    viewModel.requestCurrentLocation()
                }
            }
            2 -> {
                val reason = event as LocationFailedReason
                val viewModel = activity.getViewModel() as StoreLocatorViewModel
                viewModel.isLoading.value = false
                // Other failure reasons only end loading; just PROVIDER_FAILED reaches
                // onLocationProviderFailed.
                if (reason == LocationFailedReason.PROVIDER_FAILED) {
                    viewModel.onLocationProviderFailed()
                }
            }
            3 -> {
                when (event as StoreLocatorScreenInteraction) {
                    // Back closes the activity; RefreshLocation asks the view model for a new fix.
                    StoreLocatorScreenInteraction.Back -> activity.finish()
                    StoreLocatorScreenInteraction.RefreshLocation ->
                        (activity.getViewModel() as StoreLocatorViewModel).requestCurrentLocation()
                }
            }
            4 -> {
                val interaction = event as StoreLocatorMapInteractions
                val viewModel = activity.getViewModel() as StoreLocatorViewModel
                val controller = viewModel.pagerAndMapController
                when (interaction) {
                    is StoreLocatorMapInteractions.StoreSelected -> controller.selectStore(interaction.store)
                    is StoreLocatorMapInteractions.CameraMove -> {
                        val target = interaction.target
                        // The camera target is rebuilt as this code's LatLng and stored with the
                        // visible region, replacing the previous screenCoordinates value.
                        controller.screenCoordinates.value =
                            ScreenCoordinates(LatLng(target.latitude, target.longitude), interaction.visibleRegion)
                    }
                }
            }
            5 -> {
                val interaction = event as StoreLocatorPagerInteractions
                if (interaction is StoreLocatorPagerInteractions.OpenNavigator) {
                    val store = interaction.store
                    // Navigation opens toward the store's latLng, then the event is logged with
                    // its checkin location id and the view model's navigation source.
                    BaseFenbenixActivity.openNavigation(activity, store.latLng)
                    activity.getAnalytics().logNavigateToStore(
                        store.checkinLocationId,
                        (activity.getViewModel() as StoreLocatorViewModel).getNavigationSource(),
                    )
                } else if (interaction is StoreLocatorPagerInteractions.StoreClicked) {
                    StoreLocatorActivity.openStoreDetails(activity, interaction.store)
                }
                val viewModel = activity.getViewModel() as StoreLocatorViewModel
                val controller = viewModel.pagerAndMapController
                if (interaction is StoreLocatorPagerInteractions.StoreClicked) {
                    controller.selectStore(interaction.store)
                } else if (interaction is StoreLocatorPagerInteractions.StoresPagerPageChanged) {
                    val page = interaction.page
                    val pagerState = controller.pagerState
                    // Only a page other than the current one selects its store.
                    if (page != pagerState.value.currentPage) {
                        // getOrNull skips out-of-range pages: with three items and current page 0,
                        // page 1 selects items[1].store, page 5 selects nothing, and page 0 is
                        // filtered out above.
                        pagerState.value.items.getOrNull(page)?.store?.let { controller.selectStore(it) }
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 5 lands here and expects a search interaction.
                val interaction = event as StoreLocatorBottomSheetSearchInteractions
                if (interaction is StoreLocatorBottomSheetSearchInteractions.FiltersClicked) {
                    val features = (activity.getViewModel() as StoreLocatorViewModel).filterFeatures
                    val dialog = StoreLocatorFiltersDialog()
                    // The dialog receives the view model's filter features as an array.
                    dialog.features = features.toTypedArray()
                    BaseFenbenixDialogFragment.showDialog(dialog, activity.supportFragmentManager)
                    BaseChevronActivity.logEvent(activity, interaction.eventName)
                }
                val viewModel = activity.getViewModel() as StoreLocatorViewModel
                // Every search interaction, FiltersClicked included, is also forwarded to the
                // bottom sheet controller after the dialog logic.
                viewModel.bottomSheetController.onSearchInteraction(interaction)
            }
        }
    }
}
