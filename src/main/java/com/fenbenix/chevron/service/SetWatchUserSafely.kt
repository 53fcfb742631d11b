package com.fenbenix.chevron.service

import androidx.savedstate.SdkInteropHelper
import java.util.concurrent.CancellationException

/**
 * Cancellation is rethrown so the calling coroutine still cancels. Every other Throwable goes to
 * the handler instead of propagating.
 */
suspend fun PhoneWearableService.setWatchUserSafely() {
    try {
        authApi.setWatchUser()
    } catch (cause: Throwable) {
        if (cause is CancellationException) throw cause
        SdkInteropHelper.handleError(cause)
    }
}
