package com.fenbenix.chevron.feature.home.main

import com.fenbenix.utils.NonFatalLogger
import java.util.concurrent.CancellationException

suspend fun HomeViewModel.fetchRewardsData() {
    try {
        // The returned data is dropped, and a failure here never stops the caller.
        rewardsApi.getUserRewardData()
    } catch (e: Throwable) {
        // Cancellation is propagated, any other failure is only reported
        if (e is CancellationException) throw e
        NonFatalLogger.log(e)
    }
}
