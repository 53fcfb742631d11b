/*
 * Refreshes the offers repository while bypassing the backend cache. Other failures are only
 * logged as non-fatal.
 */
package com.fenbenix.chevron.feature.pay.inside.qr

import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.chevron.data.repository.BaseRepository
import java.util.concurrent.CancellationException

internal suspend fun PayQrViewModel.refreshOffers() {
    // Cancellation is rethrown; any other failure is swallowed.
    try {
        offersRepository.refresh(
            type = BaseRepository.RefreshType.IgnoreBackendCache,
        )
    } catch (e: Throwable) {
        if (e is CancellationException) {
            // Rethrowing lets the launching scope's cancellation stop this call.
            throw e
        }
        NonFatalLogger.log(e)
    }
}
