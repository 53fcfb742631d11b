/*
 * Shows nearby stores for the car head unit as a place-list map, with one row and one numbered
 * marker per store, plus actions for profile, search and fuel-up. Each resume rechecks location
 * permission. With permission, a settings check starts fused location updates; without it, the
 * screen falls back to a fixed default location. updateLocation records the location and launches
 * a store refresh while content is marked dirty, and also loads features and user data when logged
 * in. onGetTemplate reads the shared stores, currentLocation and storesStrategy, and shows only a
 * loading state until contentDirty is cleared. The companion gives listener classes static entry
 * points for location refresh, check-in and fuel-up.
 */
package com.fenbenix.chevron.car.screens

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarLocation
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.ItemList
import androidx.car.app.model.Metadata
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.PlaceMarker
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showErrorMessage
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.car.utils.LocationUpdatesCallback
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoresStrategy
import com.fenbenix.core.utils.distanceMeters
import com.fenbenix.core.utils.isDefaultProvider
import com.fenbenix.core.utils.toLatLng
import com.fenbenix.utils.NonFatalLogger
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlinx.coroutines.launch

class MapScreen(chevContext: ChevronCarContext) : BaseChevronCarScreen(chevContext) {
    var isUpdating = false
    @Volatile var refreshingStores = false
    /**
     * Stays null until the first updateLocation call. It may hold defaultLocation, which the
     * isDefaultProvider checks below skip for anchoring, check-in and the parked-only fuel-up
     * action.
     */
    var currentLocation: Location? = null
    @Volatile var shouldRefreshUserData = false
    /**
     * Set before asking and cleared after a denial, so the next resume asks again instead of
     * staying on the default location.
     */
    var locationPermissionRequested = false
    /**
     * Set once at construction and rechecked on every resume; it also decides whether the template
     * shows the current-location marker.
     */
    var hasLocationPermission =
        carContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    /**
     * Copy-on-write lets onGetTemplate iterate a stable snapshot while a refresh coroutine
     * replaces the list's contents.
     */
    val stores = CopyOnWriteArrayList<Store>()
    /**
     * Its isStoreNearby flag chooses which listener the fuel-up action gets.
     */
    var storesStrategy: StoresStrategy = StoresStrategy.NoStores
    /**
     * Passed to updateLocation when permission is denied, so stores are still loaded without a
     * device fix.
     */
    val defaultLocation = Location("DEFAULT_PROVIDER")
    /**
     * While true, refreshUserDataIfNeeded refreshes regardless of elapsed time.
     */
    var isFirstUpdate = true

    override fun getAnalyticsScreenCategory() = "storeLocator"
    override fun getAnalyticsScreenName() = "storeLocator"

    /**
     * Marking content dirty first makes the first template a loading one.
     */
    override fun onScreenCreated() {
        setContentDirty(true)
        isFirstUpdate = true
        lifecycleScope.launch { observeCreatedState() }
    }

    /**
     * Three outcomes: if granted, location updates start; on the first refusal, an error shows and
     * the system prompt opens with MapScreenListeners as the result callback; on a refusal after a
     * request, the default location is used and the request flag resets.
     */
    fun checkLocationPermission() {
        hasLocationPermission = carContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        when {
            hasLocationPermission -> { refreshLocation() }
            !locationPermissionRequested -> {
                locationPermissionRequested = true
                showErrorMessage(R.string.car_location_permission_issue)
                setContentDirty(true)
                carContext.requestPermissions(
                    listOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MapScreenListeners(this)
                )
            }
            else -> {
                // Permission denied
                locationPermissionRequested = false
                // Still runs a store refresh, because content is dirty at this point.
                updateLocation(defaultLocation)
            }
        }
    }

    /**
     * Runs on every resume, so permission changes made outside the app take effect and location
     * updates are requested again.
     */
    override fun onScreenResumed() { checkLocationPermission() }

    override fun onGetTemplate(): Template {
        val placeListMapBuilder = PlaceListMapTemplate.Builder()
            .setTitle(getString(R.string.stations))
            .setHeaderAction(Action.APP_ICON)
            .setOnContentRefreshListener(MapScreenListeners(this))
            .apply {
                // Anchor the map on the current location unless it is the default one
                currentLocation?.let { curLocation ->
                    if(curLocation.isDefaultProvider().not()) {
                        // Anchoring happens only for a real fix, so the map is not centred on the
                        // default location.
                        val anchor = Place.Builder(CarLocation.create(curLocation)).build()
                        setAnchor(anchor)
                    }
                }
            }
            .setCurrentLocationEnabled(hasLocationPermission)
        // While loading, the template shows only the loading state. The Car App Library rejects a
        // template that sets both loading and an item list.
        if(contentDirty) {
            // Only this branch applies while loading, so no items or fuel-up action are built
            // until the refresh clears the dirty flag.
            placeListMapBuilder.setLoading(true)
        } else {
            val listBuilder = ItemList.Builder()

            // Starts at 1, so the first row's marker reads "1", matching its position in the list.
            var index = 1
            stores.forEach { store ->
                listBuilder.addItem(
                    Row.Builder()
                        .setTitle(store.address.addressLine)
                        .apply {
                            // As a when expression over Brand it must cover every value, so adding
                            // a brand requires a rewards string here.
                            val rewards = when(store.brand) {
                                Brand.CHEVRON -> R.string.chev_rewards
                                Brand.TEXACO -> R.string.tex_rewards
                                Brand.EXTRAMILE -> R.string.em_rewards
                            }
                            // The placeholder character is replaced by the distance span
                            val distance = SpannableString("d").apply {
                                // The span covers index 0 to 1, exactly the one placeholder
                                // character, so the host draws the distance in miles in its place.
                                setSpan(
                                    DistanceSpan.create(Distance.create(store.distance, Distance.UNIT_MILES)),
                                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            // For example, a store with rewards reads as the formatted distance,
                            // then " • ", then the brand's rewards text; without rewards only the
                            // distance shows.
                            val text = if(store.hasChevTexRewards) {
                                TextUtils.concat(distance, " • ${getString(rewards)}")
                            } else { distance }
                            addText(text)
                        }
                        .setOnClickListener(ScreenPayloadClickListener(this@MapScreen, store, 2))
                        .setMetadata(
                            Metadata.Builder()
                                .setPlace(
                                    Place.Builder(CarLocation.create(store.latLng.latitude, store.latLng.longitude))
                                        .setMarker(
                                            PlaceMarker.Builder()
                                                .setIcon(
                                                    // Marker icon showing the store's position in the list
                                                    run {
                                                        // Draws the number onto a bitmap just big enough for
                                                        // it.
                                                        val label = index.toString()
                                                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                                            textSize = 32f
                                                            color = Color.BLACK
                                                            textAlign = Paint.Align.LEFT
                                                        }
                                                        // ascent() is negative, so its negation is the
                                                        // distance from the top to the baseline. With ascent
                                                        // -30 and descent 8, text is drawn at y 30 in a
                                                        // bitmap 38 pixels tall.
                                                        val baseline = -paint.ascent()
                                                        val bitmap = Bitmap.createBitmap(
                                                            ceil(paint.measureText(label)).toInt(),
                                                            ceil(paint.descent() + baseline).toInt(),
                                                            Bitmap.Config.ARGB_8888
                                                        )
                                                        Canvas(bitmap).drawText(label, 0f, baseline, paint)
                                                        // The tint recolors the black glyphs with the host's
                                                        // primary colour.
                                                        CarIcon.Builder(IconCompat.createWithBitmap(bitmap))
                                                            .setTint(CarColor.PRIMARY)
                                                            .build()
                                                    },
                                                    PlaceMarker.TYPE_ICON
                                                )
                                                .build()
                                        )
                                        .build()
                                )
                                .build()
                        )
                        .build()
                )

                // Incremented after each row, so marker labels follow iteration order.
                index ++
            }

            // With an empty store list, the host shows this message instead of rows.
            placeListMapBuilder.setItemList(
                listBuilder
                    // Setup empty list message
                    .setNoItemsMessage(getString(R.string.car_no_stations_issue))
                    .build()
            )
        }

        // The numeric arguments to MapScreenClickListener tell its handler which action was
        // pressed.
        return placeListMapBuilder
            // Build action strip
            .setActionStrip(
                ActionStrip.Builder()
                    .addAction(
                        Action.Builder()
                            .setIcon(createIconFromResource(R.drawable.ic_car_profile_white))
                            .setOnClickListener(MapScreenClickListener(this, 0))
                            .build()
                    )
                    .addAction(
                        Action.Builder()
                            .setIcon(createIconFromResource(R.drawable.ic_car_search_white))
                            .setOnClickListener(MapScreenClickListener(this, 1))
                            .build()
                    ).apply {
                        // The fuel-up action is left out of the strip entirely while loading.
                        if(!contentDirty) addAction(
                            Action.Builder()
                                .setTitle(getString(R.string.fuel_up))
                                .apply {
                                    // A local copy lets the null check smart-cast the mutable
                                    // property. The parked-only listener is used only when a store
                                    // is nearby and the fix is real; otherwise listener 3 handles
                                    // the tap.
                                    val location = currentLocation
                                    if(storesStrategy.isStoreNearby && location != null && !location.isDefaultProvider()){
                                        setOnClickListener(
                                            ParkedOnlyOnClickListener.create(MapScreenClickListener(this@MapScreen, 2))
                                        )
                                    } else {
                                        setOnClickListener(MapScreenClickListener(this@MapScreen, 3))
                                    }
                                }
                                .build()
                        )
                    }
                    .build()
            )
            .build()
    }

    /**
     * Called with each location update and with the default location. Store refresh happens only
     * while loading, so later updates change currentLocation without refetching stores.
     */
    fun updateLocation(newLocation: Location) {
        currentLocation = newLocation
        // Stores are refreshed here only while loading. refreshingStores is set before the
        // coroutine launches.
        if(contentDirty) {
            // Refresh stores
            setContentDirty(true)
            refreshingStores = true
            launchInScope { MapScreenRefreshStores(this@MapScreen, newLocation.toLatLng()).run() }
        }
        // Features and user data load only for a logged-in user; the user-data refresh is further
        // limited by elapsed time.
        if(isLoggedIn()) {
            launchInScope { loadFeatures(this@MapScreen, newLocation.toLatLng()) }
            refreshUserDataIfNeeded()
        }
    }

    private fun refreshLocation() {
        // Asks for a high-accuracy fix every 5 seconds, skips updates under 15 metres of movement,
        // and waits for an accurate first fix.
        val locationRequest = LocationRequest.Builder(LOCATION_UPDATE_PERIOD)
            .setMinUpdateDistanceMeters(15f)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setWaitForAccurateLocation(true)
            .build()

        val locationCallback = LocationUpdateCallback(this)
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(carContext)
        val locationAction = LocationRequestAction(fusedLocationClient, locationRequest, locationCallback, this, this)

        // Check location settings
        LocationServices.getSettingsClient(carContext)
            .checkLocationSettings(
                LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .build()
            )
            .addOnSuccessListener(LocationUpdatesCallback(locationAction))
            .addOnFailureListener(
                MapScreenRequestLocationFailureListener({ locationAction() }, this, this)
            )
        // Hands the client and callback to a lifecycle observer on this screen's lifecycle.
        lifecycle.addObserver(MapScreenRequestLocationLifecycleObserver(fusedLocationClient, locationCallback, this))
    }

    /**
     * Sets shouldRefreshUserData and launches the refresh when it is true.
     */
    fun refreshUserDataIfNeeded() {
        if(isLoggedIn()) {
            // Force refresh if this is the first update
            shouldRefreshUserData = if(isFirstUpdate.not()) {
                // Both times use the elapsedRealtime clock in milliseconds. For example, a
                // 300-second period means a refresh only once more than 300000 ms have passed
                // since lastRefreshTime.
                SystemClock.elapsedRealtime() - localUserHelper.lastRefreshTime >
                        (chevContext.remoteConfig.homeUpdatePeriodInSeconds * 1000)
            } else {
                // Force refresh
                true
            }
            if(shouldRefreshUserData) launchInScope { MapScreenRefreshUserData(this@MapScreen).run() }
        }
    }

    /**
     * Static entry points used by listener objects, which hold a MapScreen reference.
     */
    companion object {
        private const val LOCATION_UPDATE_PERIOD = 5_000L

        @JvmStatic
        fun refreshLocation(mapScreen: MapScreen) {
            mapScreen.refreshLocation()
        }

        /**
         * Outcomes: a default-provider location shows a toast; a non-virtual store beyond the
         * check-in radius of currentLocation, or with no currentLocation, triggers a store refresh
         * and returns; otherwise the pump selection screen opens.
         */
        @JvmStatic
        fun checkIn(mapScreen: MapScreen, store: Store, location: Location) {
            if(location.isDefaultProvider()) {
                mapScreen.showToast(R.string.location_in_progress_toast)
                return
            }
            // Virtual stores skip the distance check
            if(store.virtual.not()) {
                val curLatLng = mapScreen.currentLocation?.toLatLng()
                if(curLatLng == null ||
                    store.latLng.distanceMeters(curLatLng) > mapScreen.preferencesHelper.getCheckInRadius()) {
                    mapScreen.setContentDirty(true)
                    // Recalculate the stores
                    if (curLatLng != null) {
                        mapScreen.setContentDirty(true)
                        mapScreen.refreshingStores = true
                        mapScreen.launchInScope { MapScreenRefreshStores(mapScreen, curLatLng).run() }
                    } else {
                        // currentLocation is null, we shouldn't have reached this code
                        NonFatalLogger.recordException(
                            error = IllegalStateException("currentLocation is null on check in")
                        )
                    }
                    // Ends here without opening the pump screen, so the user sees the refreshed
                    // list instead.
                    return
                }
            }
            // Check in
            mapScreen.pushScreen(SelectPumpScreen(mapScreen.chevContext, store, location.toLatLng()))
            // Marks content dirty after pushing, so the map shows its loading state rather than a
            // stale list when it becomes visible again.
            mapScreen.setContentDirty(true)
        }

        @JvmStatic
        fun fuelUp(mapScreen: MapScreen) {
            // Runs in the screen's lifecycleScope, so the check is cancelled when the screen is
            // destroyed.
            mapScreen.lifecycleScope.launch { mapScreen.checkFuelUp() }
        }
    }
}
