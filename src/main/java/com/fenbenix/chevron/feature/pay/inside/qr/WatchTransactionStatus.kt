/*
 * Runs the transaction poll under the polling service's wake lock timeout. If that timeout
 * expires, the screen is closed through handleUnhandledError.
 */
package com.fenbenix.chevron.feature.pay.inside.qr

import com.fenbenix.chevron.service.BaseTransactionPollingService
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun PayQrViewModel.watchTransactionStatus(transactionId: String) {
    try {
        withTimeout(BaseTransactionPollingService.wakeLockTimeoutMillis) {
            pollTransactionStatus(transactionId = transactionId)
        }
    } catch (timeout: TimeoutCancellationException) {
        handleUnhandledError()
    }
}
