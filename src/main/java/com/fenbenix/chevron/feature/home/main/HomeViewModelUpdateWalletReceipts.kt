package com.fenbenix.chevron.feature.home.main

import com.fenbenix.utils.NonFatalLogger
import java.util.concurrent.CancellationException

suspend fun HomeViewModel.updateWalletReceipts() {
    try {
        // The result is ignored, so the caller keeps running after any non-cancellation failure.
        authApi.updateWalletReceipts()
    } catch (e: Throwable) {
        // Cancellation is propagated, any other failure is only reported
        if (e is CancellationException) throw e
        NonFatalLogger.log(e)
    }
}
