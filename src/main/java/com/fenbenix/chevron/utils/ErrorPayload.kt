/*
 * Turns an exception into a serializable error report, with device, OS version and timestamp
 * defaults read when the object is built; the trace is the text after "Error Trace: ", or the
 * whole message without that marker.
 */
package com.fenbenix.chevron.utils

import android.os.Build
import com.belnevio.InMobileException
import kotlinx.serialization.Serializable

@Serializable
data class ErrorPayload(
        val inAuthError: String,
        val debugMessage: String,
        val inAuthErrorTrace: String = debugMessage.substringAfter("Error Trace: "),
        val deviceType: String = (Build.MANUFACTURER + " " + Build.MODEL),
        val osVersion: String = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})",
        val timeStamp: Long = System.currentTimeMillis()
) {
    /**
     * InMobileException keeps its own debugMessage; other exceptions give their class name and
     * message, with a null message becoming empty.
     */
    constructor(e: Exception) : this(
            inAuthError = if (e is InMobileException) "InMobileException" else e.javaClass.name,
            debugMessage = if (e is InMobileException) e.debugMessage else e.message.orEmpty()
    )
}
