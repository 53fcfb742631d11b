/*
 * Refreshes the active vouchers while ignoring the local cache; cancellation still reaches the
 * caller, and any other failure is only logged as non-fatal.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.chevron.data.repository.BaseRepository
import java.util.concurrent.CancellationException

suspend fun HomeViewModel.refreshVouchers() {
    try {
        activeVouchersRepository.refresh(BaseRepository.RefreshType.IgnoreLocalCache)
    } catch (e: Throwable) {
        // Cancellation is propagated, any other failure is only reported
        if (e is CancellationException) throw e
        NonFatalLogger.log(e)
    }
}
