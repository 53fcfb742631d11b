/*
 * Resumes a coroutine that only waits for a map-returning call to finish. It gives Unit on success
 * and the reported exception on failure.
 */
package com.fenbenix.chevron.utils

import com.belnevio.InMobileException
import com.belnevio.InMobileStringObjectMapCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class HandlePayloadCallback(
    private val continuation: Continuation<Unit>,
) : InMobileStringObjectMapCallback {
    override fun onComplete(map: Map<String, *>?, exception: InMobileException?) {
        // Only the exception decides the outcome. The map is ignored, so a null map still counts
        // as success.
        if (exception == null) {
            continuation.resume(Unit)
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
