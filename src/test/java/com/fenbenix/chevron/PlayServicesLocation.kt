package com.fenbenix.chevron

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Google Play services' fused location, which this machine doesn't have, as the host plays it for every run
 * that starts the app (a stand-in of the host, not of the app): it rests on the device's own location, Robolectric's
 * LocationManager. Last location answers with the device's last fix, current location with it or the next one
 * (null after the request's duration); a location callback the app registers gets the device's fix at once, then
 * each fix the device gets, until the app removes it; the location-settings check passes. A run gives the device
 * its position with [moveDevice].
 */
@Implements(LocationServices::class)
class PlayServicesLocation {
    companion object {
        private val listeners = mutableMapOf<LocationCallback, LocationListener>()

        /** The device gets a fix at this place, as its GPS would. */
        fun moveDevice(context: Context, latitude: Double, longitude: Double) =
            shadowOf(context.applicationContext.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 5f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })

        private fun Context.locations() = applicationContext.getSystemService(LocationManager::class.java)!!

        private fun Context.lastFix(): Location? = runCatching { locations().getLastKnownLocation(LocationManager.GPS_PROVIDER) }.getOrNull()

        /** The device's fix, or the next one; null when none comes within the request's duration. */
        private fun Context.nextFix(request: CurrentLocationRequest?): Task<Location?> = lastFix()?.let { Tasks.forResult(it) } ?: TaskCompletionSource<Location?>().let { next ->
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    locations().removeUpdates(this)
                    next.trySetResult(location)
                }
            }
            locations().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
            request?.durationMillis?.takeIf { it < Long.MAX_VALUE }?.let { duration ->
                android.os.Handler(Looper.getMainLooper()).postDelayed({ locations().removeUpdates(listener); next.trySetResult(null) }, duration)
            }
            next.task
        }

        private fun Context.register(callback: LocationCallback, looper: Looper) {
            remove(callback)
            val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
            listeners[callback] = listener
            locations().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper)
            lastFix()?.let { fix -> android.os.Handler(looper).post { if (listeners[callback] === listener) listener.onLocationChanged(fix) } }
        }

        private fun Context.remove(callback: LocationCallback) {
            listeners.remove(callback)?.let { locations().removeUpdates(it) }
        }

        private inline fun <reified T> client(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: arrayOf()) } as T

        @JvmStatic @Implementation
        fun getSettingsClient(context: Context): SettingsClient = client { _, _ ->
            Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
        }

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client { name, args ->
            when (name) {
                "requestLocationUpdates" -> {
                    args.filterIsInstance<LocationCallback>().forEach { context.register(it, args.filterIsInstance<Looper>().firstOrNull() ?: Looper.getMainLooper()) }
                    Tasks.forResult(null)
                }
                "removeLocationUpdates" -> { args.filterIsInstance<LocationCallback>().forEach { context.remove(it) }; Tasks.forResult(null) }
                "getLastLocation" -> Tasks.forResult(context.lastFix())
                "getCurrentLocation" -> context.nextFix(args.filterIsInstance<CurrentLocationRequest>().firstOrNull())
                else -> TaskCompletionSource<Any>().task
            }
        }
    }
}
