package com.fenbenix.chevron.service

import com.fenbenix.utils.recordException
import java.util.concurrent.CancellationException

/**
 * Cancellation is rethrown so the calling coroutine still cancels. Every other Throwable is
 * recorded instead of propagating.
 */
suspend fun PhoneWearableService.setWatchUserSafely() {
    try {
        authApi.setWatchUser()
    } catch (cause: Throwable) {
        if (cause is CancellationException) throw cause
        cause.recordException()
    }
}
