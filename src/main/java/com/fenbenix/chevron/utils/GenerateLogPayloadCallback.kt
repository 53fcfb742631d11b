/*
 * Bridges a byte-array callback to a coroutine waiting for a String. The held continuation resumes
 * once, with either the Base64 text or an exception.
 */
package com.fenbenix.chevron.utils

import android.util.Base64
import com.belnevio.InMobileByteArrayCallback
import com.belnevio.InMobileException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GenerateLogPayloadCallback(
    private val continuation: Continuation<String>,
) : InMobileByteArrayCallback {
    override fun onComplete(byteArray: ByteArray?, exception: InMobileException?) {
        if (exception == null && byteArray != null) {
            // NO_WRAP keeps the text on one line with no trailing newline. For example, three
            // input bytes become four characters.
            continuation.resume(Base64.encodeToString(byteArray, Base64.NO_WRAP) ?: "")
        } else {
            continuation.resumeWithException(
                exception ?: IllegalStateException("generateLogPayload result is null")
            )
        }
    }
}
