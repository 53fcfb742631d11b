/*
 * Crashlytics key builder that records the device's ANDROID_ID under Device_ID, writing an empty
 * string when the setting returns null.
 */
package com.fenbenix.core.utils

import android.app.Application
import android.provider.Settings
import com.google.firebase.crashlytics.KeyValueBuilder

class DeviceIdCrashKeys(private val application: Application) :
    (KeyValueBuilder) -> Unit {

    override fun invoke(crashKeys: KeyValueBuilder) {
        val deviceId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        crashKeys.key("Device_ID", deviceId)
    }
}
