/*
 * Resumes a coroutine waiting for a RootLog from the root-log callback. A non-null log is passed
 * through unchanged, and an error or a missing log becomes an exception.
 */
package com.fenbenix.chevron.utils

import com.belnevio.InMobileException
import com.belnevio.InMobileRootLogCallback
import com.belnevio.RootLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetRootDetectionStateCallback(
    private val continuation: Continuation<RootLog>,
) : InMobileRootLogCallback {
    override fun onComplete(log: RootLog?, exception: InMobileException?) {
        if (exception == null && log != null) {
            continuation.resume(log)
        } else {
            // A reported exception takes precedence even when a log also arrived.
            continuation.resumeWithException(
                exception ?: IllegalStateException("getRootDetectionState result is null")
            )
        }
    }
}
