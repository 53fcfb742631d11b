/*
 * Holds the SDK's location lookup. getLocation suspends, reads SDKConfig from TechAdvertising's
 * dependency container and returns null in every case, so callers must cope with a missing
 * location.
 */
package tech.belbedex.advertisingsdk.common.utils

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import tech.belbedex.advertisingsdk.AdvertisingSDKContextProvider
import tech.belbedex.advertisingsdk.TechAdvertising
import tech.belbedex.advertisingsdk.common.data.SDKConfig

internal object GeoUtils {
    private val context: Application? = AdvertisingSDKContextProvider.application

    @SuppressLint("MissingPermission")
    suspend fun getLocation(): Location? {
        val config: SDKConfig = TechAdvertising.di.sdkConfig
        // The configuration is read, but no location lookup is performed
        return null
    }
}
