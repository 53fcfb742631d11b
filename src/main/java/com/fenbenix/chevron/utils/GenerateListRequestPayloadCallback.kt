/*
 * Turns a byte-array callback into a suspended String result. On success the held continuation
 * resumes with the bytes in Base64; on any failure it resumes with an exception.
 */
package com.fenbenix.chevron.utils

import android.util.Base64
import com.belnevio.InMobileByteArrayCallback
import com.belnevio.InMobileException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GenerateListRequestPayloadCallback(
    private val continuation: Continuation<String>,
) : InMobileByteArrayCallback {
    override fun onComplete(byteArray: ByteArray?, exception: InMobileException?) {
        // Both conditions must hold. An empty array still passes and resumes with an empty string.
        if (exception == null && byteArray != null) {
            continuation.resume(Base64.encodeToString(byteArray, Base64.NO_WRAP) ?: "")
        } else {
            continuation.resumeWithException(
                exception ?: IllegalStateException("generateDeltaRequestPayload result is null")
            )
        }
    }
}
