/*
 * Turns Geocoder's asynchronous callback into a coroutine result. That result is the first
 * address's postal code, or null when no address returns, it lacks a postal code, or geocoding
 * errors.
 */
package tech.belbedex.advertisingsdk.common.utils

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ZipCodeGeocodeListener(
    private val continuation: Continuation<String?>
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        continuation.resume(addresses.firstOrNull()?.postalCode)
    }

    override fun onError(errorMessage: String?) {
        continuation.resume(null)
    }
}
