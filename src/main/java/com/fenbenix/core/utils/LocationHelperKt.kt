/*
 * Extensions converting between the app's LatLng, Google Maps LatLng and Location, plus distance
 * and provider checks.
 */
@file:JvmName("LocationHelperKt")

package com.fenbenix.core.utils

import android.location.Location
import android.os.Build
import com.google.android.gms.maps.model.LatLng as GoogleLatLng

fun LatLng.toGoogleLatLng() = GoogleLatLng(latitude, longitude)

fun Location.toGoogleLocationLatLng() = GoogleLatLng(latitude, longitude)

fun Location.toLatLng() = LatLng(latitude, longitude)

fun LatLng.distanceMeters(to: LatLng): Float {
    // distanceBetween writes the meters into the first slot of the array.
    val result = FloatArray(1)
    Location.distanceBetween(latitude, longitude, to.latitude, to.longitude, result)
    return result[0]
}

fun Location.isDefaultProvider(): Boolean =
    provider == "DEFAULT_PROVIDER"

/**
 * isMock needs API 31; older versions use deprecated isFromMockProvider.
 */
@Suppress("DEPRECATION")
fun Location.isMockLocation(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    isMock
} else isFromMockProvider
