/*
 * Gathers device, app and SDK facts into one value. The model, OS version and maker default to
 * android.os.Build fields read when the object is built, and the OS name defaults to Android. The
 * advertising identifier is a suspend function, so it is only resolved when a caller invokes it
 * from a coroutine.
 */
package tech.belbedex.advertisingsdk.common.data

import android.app.Application
import android.os.Build

import tech.belbedex.advertisingsdk.common.domain.model.DeviceType
import tech.belbedex.advertisingsdk.creative.domain.model.Size

data class PlatformProperties(
    val application: Application?,
    val model: String = Build.MODEL,
    val bundleId: String?,
    val deviceType: DeviceType?,
    val pixelRatio: Float?,
    val operationSystemVersion: String = Build.VERSION.RELEASE,
    val operationSystemName: String = "Android",
    val maker: String = Build.MANUFACTURER,
    val screenSize: Size?,
    val applicationName: String?,
    val didsha1: String? = null,
    val didmd5: String? = null,
    val dpidsha1: String? = null,
    val dpidmd5: String? = null,
    val ifa: suspend () -> String?,
    val language: String,
    val ip: String?,
    val userAgent: String,
    val sdkName: String = "tech.belbedex.advertisingsdk",
    val sdkVersion: String = "1.5.0"
)
