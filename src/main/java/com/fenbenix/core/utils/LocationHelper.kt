/*
 * Wraps the fused location client, the platform Geocoder and the device location settings in one
 * object whose results travel through flows instead of return values. startUpdates checks settings
 * and then requests high-accuracy updates. The callback keeps only fixes no coarser than the
 * previous one and publishes the first that falls within maxAccuracyMeters. A progress timer emits
 * ticks every five seconds and, when its sixty-second timeout expires, publishes the best fix seen
 * or a failure. The suspend lookups read and write the companion's lastLocation, which every
 * instance shares. stopUpdates resets the flag, the timer, the client registration and the best
 * fix together.
 */
package com.fenbenix.core.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.fenbenix.core.base.DispatchersHolder
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.coroutineCallOrigin
import com.fenbenix.utils.extensions.launchInIoScopeWith
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * @param minRequiredAccuracy minimal accuracy in meters
 */
class LocationHelper(
    internal val context: Context,
    defaultLatLng: LatLng,
    minRequiredAccuracy: Long,
) {

    /**
     * Companion state is process-wide, so each new instance's init overwrites lastLocation and
     * maxAccuracyMeters for all instances.
     */
    companion object {
        private const val REQUEST_INTERVAL_MILLIS = 1000L
        /**
         * Wait before the first progress tick and between later ticks.
         */
        private const val REQUEST_DELAY_MILLIS = 5000L
        /**
         * Caps both the client-side request duration and the progress timer, so the two expire
         * together.
         */
        private const val REQUEST_EXPIRATION_TIME_MILLIS = 60000L
        /**
         * Bounds how long getCurrentLocation may try when the client's cached last location is
         * null.
         */
        private const val LAST_LOCATION_TIMEOUT_MILLIS = 20000L
        private const val MAX_ADDRESSES_AMOUNT = 10

        /** Phoenix, AZ: where maps start before any location is known. */
        val PHX_LAT_LONG: Location
            get() = Location("").apply {
                latitude = 33.4484
                longitude = -112.0740
            }

        /**
         * Fixes with a larger accuracy radius can still become the best-so-far fix, but they are
         * published only when the timer expires; the constructor argument replaces this value.
         */
        var maxAccuracyMeters = 150f

        /**
         * Created with the provider "DEFAULT_PROVIDER", which the lookups test with
         * isDefaultProvider to tell the seeded value apart from a stored fix.
         */
        var lastLocation = Location("DEFAULT_PROVIDER")

        /**
         * Returns null while lastLocation still passes isDefaultProvider, so callers do not read
         * the seeded coordinates as a real position.
         */
        fun getLastSafeLocation(): Location? {
            return if (lastLocation.isDefaultProvider()) null else lastLocation
        }
    }

    /**
     * Seeds the shared value with the caller's default coordinates and keeps the same provider
     * name as the companion's initial value.
     */
    init {
        lastLocation = Location("DEFAULT_PROVIDER").apply {
            latitude = defaultLatLng.latitude
            longitude = defaultLatLng.longitude
        }
        maxAccuracyMeters = minRequiredAccuracy.toFloat()
    }

    /**
     * Set by startUpdates and cleared by stopUpdates; it blocks a second concurrent request and
     * keeps the progress loop running.
     */
    private var isRequestingUpdates = false

    private var progressTimerJob: Job? = null
    /**
     * No replay plus one extra slot that drops the oldest value, so tryEmit never suspends or
     * fails, and a collector that subscribes late misses earlier results.
     */
    private val locationResults = MutableSharedFlow<Event<LocationResult>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val locationResultsFlow: SharedFlow<Event<LocationResult>> =
        locationResults.asSharedFlow()
    /**
     * A state flow, so the latest failure is replayed to new collectors; it stays null until the
     * first failure.
     */
    private val failureState = MutableStateFlow<Event<LocationResult.LocationFailed>?>(null)
    val failureStateFlow: SharedFlow<Event<LocationResult.LocationFailed>?> = failureState.asSharedFlow()
    private val progressEvents = MutableSharedFlow<Event<Unit>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val progressFlow: SharedFlow<Event<Unit>> = progressEvents.asSharedFlow()
    private val resultEvents = MutableSharedFlow<Event<ResolvableApiException>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val resultFlow: SharedFlow<Event<ResolvableApiException>> = resultEvents.asSharedFlow()

    private val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * The Geocoder is built only when getAddressesFromQuery first needs it, without
     * synchronization.
     */
    private val geocoderLazy = lazy(LazyThreadSafetyMode.NONE) {
        Geocoder(context)
    }

    /**
     * Returns an empty list for a blank query without touching the Geocoder. Below API 33, the
     * blocking getFromLocationName runs on the IO dispatcher, and any exception is logged and
     * turned into an empty list. From API 33 on, the listener overload is bridged into a suspend
     * call, and an error also yields an empty list.
     */
    suspend fun getAddressesFromQuery(query: String): List<Address>? {
        if (query.isBlank()) return emptyList()
        return withContext(DispatchersHolder.ioScheduler) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                try {
                    val addresses =
                        geocoderLazy.value.getFromLocationName(query, MAX_ADDRESSES_AMOUNT)
                    if (addresses.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        addresses
                    }
                } catch (e: Exception) {
                    coroutineCallOrigin(coroutineContext)
                    NonFatalLogger.recordException(e)
                    emptyList()
                }
            } else {
                suspendCancellableCoroutine<List<Address>> { continuation ->
                    geocoderLazy.value.getFromLocationName(
                        query,
                        MAX_ADDRESSES_AMOUNT,
                        object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                // isActive belongs to the withContext scope; once that scope is
                                // cancelled, this skips the resume and the cancellable coroutine
                                // ends through cancellation.
                                if (isActive) continuation.resume(addresses)
                            }

                            override fun onError(errorMessage: String?) {
                                if (isActive) continuation.resume(emptyList())
                            }
                        },
                    )
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startRequest(request: LocationRequest) {
        // Registers the single long-lived callback instance, the same one stopUpdates removes, so
        // the removal matches this registration.
        val locationCallback = locationCallback
        // Updates arrive on the main looper. A failed registration is mapped to failureState only
        // for permission and settings errors, and the progress timer starts either way.
        locationClient.requestLocationUpdates(
            request,
            locationCallback,
            Looper.getMainLooper(),
        ).addOnFailureListener { exception ->
            handleLocationFailure(exception)
        }
        startProgressTimer()
    }

    /**
     * Replaces progressTimerJob, which stopUpdates cancels. With a 5 s delay and a 60 s timeout,
     * ticks go out at about 5, 10 and so on up to 55 s while updates run. At 60 s the timeout
     * publishes the best accepted fix, or PROVIDER_FAILED if there is none. If stopUpdates runs
     * first, the job ends by plain cancellation and nothing is published.
     */
    private fun startProgressTimer() {
        progressTimerJob = launchInIoScopeWith(EmptyCoroutineContext) {
            try {
                withTimeout(REQUEST_EXPIRATION_TIME_MILLIS) {
                    delay(REQUEST_DELAY_MILLIS)
                    while (isRequestingUpdates) {
                        progressEvents.tryEmit(Event(Unit))
                        delay(REQUEST_DELAY_MILLIS)
                    }
                }
            } catch (exception: TimeoutCancellationException) {
                // publishLocation calls stopUpdates, which clears lastAccepted only after it has
                // been read here.
                publishLocation(locationCallback.lastAccepted)
            }
        }
    }

    /**
     * Prefers the shared cached fix. Otherwise it needs permission and enabled location, tries the
     * client's cached last location, and only if that is null asks for a fresh fix bounded by 20
     * s. A fix that is found is stored in lastLocation; coroutine cancellation is rethrown, and
     * any other failure gives null.
     */
    suspend fun lastOrCurrentLocationOrNull(): LatLng? {
        return if (!lastLocation.isDefaultProvider()) {
            lastLocation.toLatLng()
        } else {
            if (!hasLocationPermission()) return null
            try {
                val location = locationClient.lastLocation.await()
                    ?: locationClient.getCurrentLocation(
                        CurrentLocationRequest.Builder().setDurationMillis(
                            LAST_LOCATION_TIMEOUT_MILLIS,
                        ).build(),
                        null,
                    ).await()
                if (location != null) {
                    lastLocation = location
                }
                location?.toLatLng()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                null
            }
        }
    }

    /**
     * Ignores the shared cache and queries the client each time; checkNotNull turns a null last
     * location into an exception, so that case also returns null.
     */
    suspend fun lastProvidedLocationOrNull(): LatLng? {
        if (!hasLocationPermission()) return null
        return try {
            val location = locationClient.lastLocation.await()
            checkNotNull(location) { "last location is null" }
            lastLocation = location
            location.toLatLng()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
    }

    /**
     * Unlike lastOrCurrentLocationOrNull, this never asks the client for a fresh fix.
     */
    suspend fun getLastKnownLocation(): LatLng? {
        return if (!lastLocation.isDefaultProvider()) {
            lastLocation.toLatLng()
        } else {
            lastProvidedLocationOrNull()
        }
    }

    /**
     * Called from the timer timeout, so a non-null best fix is stored and emitted as taken even if
     * its radius exceeds maxAccuracyMeters.
     */
    private fun publishLocation(location: Location?) {
        if (location != null) {
            lastLocation = location
            locationResults.tryEmit(Event(LocationResult.LocationTaken(location)))
        } else {
            locationResults.tryEmit(Event(LocationResult.LocationFailed(LocationFailedReason.PROVIDER_FAILED)))
        }
        stopUpdates()
    }

    /**
     * Failures go to failureState, not locationResults, so collectors of locationResultsFlow do
     * not see them.
     */
    internal fun publishFailure(reason: LocationFailedReason) {
        val result = LocationResult.LocationFailed(reason)
        failureState.value = Event(result)
    }

    private fun handleLocationFailure(exception: Exception) {
        when (exception) {
            is ApiException -> {
                // Other ApiException status codes publish nothing here.
                if (exception.statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                    publishFailure(LocationFailedReason.NO_POPUP)
                }
            }
            is SecurityException -> publishFailure(LocationFailedReason.MISSING_PERMISSIONS)
        }
    }

    /**
     * Also runs at the start of each startUpdates, before any request exists; clearing
     * lastAccepted makes the next request restart its best-fix comparison.
     */
    fun stopUpdates() {
        isRequestingUpdates = false
        progressTimerJob?.cancel()
        locationClient.removeLocationUpdates(locationCallback)
        locationCallback.lastAccepted = null
    }

    /**
     * Requires both the fine-location grant and location switched on in device settings; a
     * coarse-only grant yields false.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && isLocationEnabled()
    }

    /**
     * Returns false only when device location is off. A call made while a request is already
     * running returns true without starting another. The settings check does not change the
     * outcome: both success and failure go on to startRequest.
     */
    fun startUpdates(): Boolean {
        if (!isLocationEnabled()) return false
        if (!isRequestingUpdates) {
            stopUpdates()
            isRequestingUpdates = true
            val locationRequest = LocationRequest.Builder(REQUEST_INTERVAL_MILLIS)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setWaitForAccurateLocation(true)
                .setDurationMillis(REQUEST_EXPIRATION_TIME_MILLIS)
                .build()
            val locationSettingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build()
            LocationServices.getSettingsClient(context)
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener {
                    startRequest(locationRequest)
                }
                .addOnFailureListener {
                    startRequest(locationRequest)
                }
        }
        return true
    }

    /**
     * From API 28 this asks LocationManager; earlier versions read the secure LOCATION_MODE
     * setting, where battery-saving mode counts as off.
     */
    internal fun isLocationEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.getSystemService(LocationManager::class.java)?.isLocationEnabled ?: false
        } else {
            val mode = Settings.Secure.getInt(
                context.contentResolver, Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            )
            (mode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
                    || mode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY)
        }
    }

    /**
     * Filters raw fixes before passing them on. A fix whose accuracy is 0 or less is dropped, and
     * mocked fixes are logged and, with allowMock true, kept. A fix is accepted only if its radius
     * is no larger than the last accepted one; for example, after 40 m is accepted, 60 m is
     * ignored and a later 30 m is accepted.
     */
    private abstract class MyLocationCallback : LocationCallback() {

        private val allowMock = true
        var lastAccepted: Location? = null

        final override fun onLocationResult(locationResult: com.google.android.gms.location.LocationResult) {
            val location = locationResult.lastLocation ?: return
            if (location.accuracy <= 0) return
            if (location.isMock) {
                NonFatalLogger.recordException(IllegalStateException("Location is mocked: ${location.latitude}, ${location.longitude}; allowMock = $allowMock."))
                if (!allowMock) return
            }
            val lastLocation = lastAccepted
            if (lastLocation != null) {
                if (lastLocation.accuracy >= location.accuracy) {
                    lastAccepted = location
                    onLocationAccepted(location)
                }
            } else {
                lastAccepted = location
                onLocationAccepted(location)
            }
        }

        final override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            onAvailabilityChanged(locationAvailability.isLocationAvailable)
        }

        abstract fun onLocationAccepted(location: Location)

        abstract fun onAvailabilityChanged(isAvailable: Boolean)
    }

    /**
     * Starts as true before any availability report and then mirrors the client's reports.
     */
    private val locationAvailability = MutableStateFlow(true)

    fun getLocationAvailabilityFlow(): StateFlow<Boolean> = locationAvailability.asStateFlow()

    private val locationCallback = object : MyLocationCallback() {

        override fun onAvailabilityChanged(isAvailable: Boolean) {
            locationAvailability.value = isAvailable
        }

        // Publishes and stops only once a fix is within maxAccuracyMeters; coarser fixes stay in
        // lastAccepted for the timer. With a limit of 150, a 200 m fix is held, and a later 120 m
        // fix is emitted and ends the request.
        override fun onLocationAccepted(location: Location) {
            if (location.accuracy <= maxAccuracyMeters) {
                lastLocation = location
                locationResults.tryEmit(Event(LocationResult.LocationTaken(location)))
                stopUpdates()
            }
        }
    }
}
