/*
 * Asks the rewards API for the user's reward data and discards the result. Failures other than
 * cancellation are only logged.
 */
package com.fenbenix.chevron.feature.pay.inside.qr

import com.fenbenix.utils.NonFatalLogger
import java.util.concurrent.CancellationException

internal suspend fun PayQrViewModel.refreshRewardsData() {
    // Cancellation is rethrown; any other failure is swallowed.
    try {
        rewardsApi.getUserRewardData()
    } catch (e: Throwable) {
        if (e is CancellationException) {
            throw e
        }
        NonFatalLogger.log(e)
    }
}
