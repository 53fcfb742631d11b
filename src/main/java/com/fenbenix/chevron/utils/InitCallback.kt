/*
 * Completes a suspended initialisation. On success it marks the owner as initialised and resumes
 * with Unit; otherwise it resumes with the exception.
 */
package com.fenbenix.chevron.utils

import com.belnevio.InMobileException
import com.belnevio.InMobileStringCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InitCallback(
    private val owner: InAuthHelper,
    private val continuation: Continuation<Unit>,
) : InMobileStringCallback {
    override fun onComplete(value: String?, exception: InMobileException?) {
        if (exception == null) {
            // The flag is set before resuming, so code after the await already sees it. A failure
            // leaves the flag unchanged.
            owner.isInitialized = true
            continuation.resume(Unit)
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
