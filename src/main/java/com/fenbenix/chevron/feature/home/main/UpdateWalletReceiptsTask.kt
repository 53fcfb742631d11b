/*
 * Asks the auth API to update wallet receipts and logs any failure as non-fatal, so the caller is
 * never interrupted by an error.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.utils.NonFatalLogger
import java.util.concurrent.CancellationException

internal class UpdateWalletReceiptsTask(
    private val model: HomeViewModel
) {

    suspend fun run() {
        try {
            model.authApi.updateWalletReceipts()
        } catch (throwable: Throwable) {
            // Rethrowing keeps coroutine cancellation working rather than logging it as a failure.
            if (throwable is CancellationException) {
                throw throwable
            } else {
                NonFatalLogger.log(throwable)
            }
        }
    }
}
