/*
 * Holds the store locator's map and pager state as state flows and keeps them in step as stores
 * arrive and as a store is picked. updateStores turns a store list into pager items, with features
 * the preferences disable filtered out, and into map markers, either replacing or appending
 * without duplicate ids. On the first non-empty batch it frames the current position and the first
 * store together. selectStore marks one store on both the map and the pager and aims the camera at
 * it, while setCurrentLocation and moveTo move the camera and the search position; a location
 * given before the map is ready waits in a coroutine on the supervisor job.
 */
package com.fenbenix.chevron.feature.storelocator.main.content

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapItem
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapState
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItem
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerState
import com.fenbenix.chevron.model.ScreenCoordinates
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.core.utils.toGoogleLatLng
import com.fenbenix.core.utils.toGoogleLocationLatLng
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.launchInIoScopeWith
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class StoreLocatorPagerAndMapController(
    private val preferencesHelper: PreferencesHelper,
    private val supervisor: CompletableJob
) {
    internal val mutableMapState = MutableStateFlow(StoreLocatorMapState.DEFAULT)
    val mapState = mutableMapState.asStateFlow()

    /**
     * The pager starts with no items and index 0.
     */
    private val mutablePagerState = MutableStateFlow(StoreLocatorPagerState(emptyList(), 0))
    val pagerState = mutablePagerState.asStateFlow()

    /**
     * Stays true until the first non-empty updateStores call builds the framing bounds, so only
     * that batch reframes the camera and picks a default store.
     */
    private val initialLocationPending = AtomicBoolean(true)

    /**
     * This class only ever resets the target to null, and only when updateStores is called with
     * clear set.
     */
    internal val mutableCameraTarget = MutableStateFlow<ScreenCoordinates?>(null)
    val cameraTarget = mutableCameraTarget.asStateFlow()

    fun selectStore(store: Store) {
        // Picking the store that is already selected changes nothing, so the camera is not aimed
        // again.
        if (store.id != mapState.value.selectedStore?.id) {
            mutableMapState.update { state ->
                state.copy(
                    mapItems = state.mapItems.map {
                        StoreLocatorMapItem(
                            store = it.store,
                            isSelected = it.store.id == store.id
                        )
                    },
                    selectedStore = store,
                    cameraUpdate = buildCameraUpdate(store.latLng.toGoogleLatLng())
                )
            }

            mutablePagerState.update { state ->
                state.copy(
                    selectedStoreIndex = pagerState.value.pagerItems.indexOfFirst { it.store.id == store.id }
                )
            }
        }
    }

    fun setCurrentLocation(location: Location) {
        if (mapState.value.isMapReady) {
            applyLocation(location)
        } else {
            // The coroutine suspends until some update sets isMapReady, then applies the location
            // once.
            launchInIoScopeWith(supervisor) {
                // Wait until the map is ready before moving the camera.
                mutableMapState.filter { it.isMapReady }.first()
                applyLocation(location)
            }
        }
    }

    private fun applyLocation(location: Location) {
        mutableMapState.update { state ->
            state.copy(
                cameraUpdate = buildCameraUpdate(location.toGoogleLocationLatLng()),
                currentGoogleLatLng = location.toGoogleLocationLatLng()
            )
        }
    }

    /** Moves the map to a chosen place, which then counts as the place stores are searched around. */
    fun moveTo(latLng: com.fenbenix.core.utils.LatLng) {
        mutableMapState.update { state ->
            state.copy(
                cameraUpdate = buildCameraUpdate(latLng.toGoogleLatLng()),
                currentGoogleLatLng = latLng.toGoogleLatLng()
            )
        }
    }

    fun updateStores(stores: List<Store>, clear: Boolean) {
        val disabledFeatures = preferencesHelper.getDisabledStoreFeatures()

        // For example, a store with features A and B and disabled features [B] gets
        // enabledFeatures [A].
        val pageItems = stores.map { store ->
            val features = store.features.filter { it !in disabledFeatures }
            StoreLocatorPagerItem(
                store = store,
                enabledFeatures = features
            )
        }

        mutablePagerState.update { state ->
            state.copy(
                pagerItems = if (clear) pageItems else (state.pagerItems + pageItems)
                    .distinctBy { it.store.id }
            )
        }

        if (stores.isEmpty()) {
            // An empty batch drops all markers and the selection even without clear, while the
            // pager keeps its earlier items.
            mutableMapState.update { state -> state.copy(mapItems = listOf(), selectedStore = null) }
        } else {
            stores.firstOrNull()?.let { firstStore ->
                var cameraUpdate: CameraUpdate? = null
                if (initialLocationPending.get()) {
                    val builder = LatLngBounds.builder()
                    // The bounds hold the current position from map state and the first store,
                    // with 100 pixels of padding, so both stay on screen.
                    builder.include(mapState.value.currentGoogleLatLng)
                    initialLocationPending.set(false)
                    builder.include(firstStore.latLng.toGoogleLatLng())
                    cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100)
                }

                val mapItems = stores.map { store ->
                    StoreLocatorMapItem(
                        store = store,
                        isSelected = false
                    )
                }

                mutableMapState.update { state ->
                    val newMapItems = if (clear) mapItems else (state.mapItems + mapItems)
                        .distinctBy { it.store.id }
                    // On later batches the camera update is reset to null so an earlier move is
                    // not replayed, and the selection is left as it was.
                    if (cameraUpdate == null) {
                        state.copy(
                            mapItems = newMapItems,
                            cameraUpdate = null
                        )
                    } else {
                        // The first framed batch selects the first merged store, but its marker
                        // keeps isSelected false and the pager index is left unchanged.
                        state.copy(
                            mapItems = newMapItems,
                            selectedStore = newMapItems.firstOrNull()?.store,
                            cameraUpdate = cameraUpdate
                        )
                    }
                }
            }
        }

        if (clear) {
            mutableCameraTarget.value = null
        }
    }

    companion object {
        /**
         * Aims at the point at zoom 17 and tilt 45; when the factory throws a NullPointerException
         * it is reported and null is stored as the camera update.
         */
        private fun buildCameraUpdate(latLng: LatLng): CameraUpdate? = try {
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder()
                    .target(latLng)
                    .zoom(17f)
                    .tilt(45f)
                    .build()
            )
        } catch (e: NullPointerException) {
            NonFatalLogger.report(e)
            null
        }
    }
}
