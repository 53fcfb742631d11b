/*
 * Adapts a byte-array completion callback to a suspended String. The bytes come back Base64
 * encoded, and a reported or missing result becomes an exception on the waiting coroutine.
 */
package com.fenbenix.chevron.utils

import android.util.Base64
import com.belnevio.InMobileByteArrayCallback
import com.belnevio.InMobileException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GenerateRegPayloadCallback(
    private val continuation: Continuation<String>,
) : InMobileByteArrayCallback {
    override fun onComplete(byteArray: ByteArray?, exception: InMobileException?) {
        if (exception == null && byteArray != null) {
            continuation.resume(Base64.encodeToString(byteArray, Base64.NO_WRAP) ?: "")
        } else {
            // A reported exception is passed through as it is. An IllegalStateException is made
            // only when there is neither an exception nor an array.
            continuation.resumeWithException(
                exception ?: IllegalStateException("generateRegistrationPayload result is null")
            )
        }
    }
}
