// Stand-in for Play services advertising id (com.google.android.gms:play-services-ads-identifier),
// which no Maven registry here serves. Play services are not on this machine, so asking for the id
// fails the way the real client does without them.
package com.google.android.gms.ads.identifier

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

object AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info =
        throw GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING)
}
