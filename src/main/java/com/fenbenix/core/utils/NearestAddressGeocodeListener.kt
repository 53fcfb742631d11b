/*
 * Bridges a Geocoder listener to a suspended caller expecting one address: it resumes with the
 * first geocoded address, or null when there are none or on error, and only while the given scope
 * is still active.
 */
package com.fenbenix.core.utils

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

private class NearestAddressGeocodeListener (
    private val scope: CoroutineScope,
    private val continuation: Continuation<Address?>,
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        if (scope.isActive) {
            continuation.resume(addresses.firstOrNull())
        }
    }

    override fun onError(errorMessage: String?) {
        if (scope.isActive) {
            continuation.resume(null)
        }
    }
}
