/*
 * Coordinate pair usable with kotlinx.serialization and Parcels; JvmField exposes STUB to Java as
 * a static field.
 */
package com.fenbenix.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LatLng(
    val latitude: Double,
    val longitude: Double,
) : Parcelable {
    companion object {
        @JvmField
        val STUB = LatLng(50.0, 50.0)
    }
}
