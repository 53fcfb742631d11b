package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.data.api.FenbenixException
import kotlinx.coroutines.launch

/**
 * Exceptions other than FenbenixException are not caught here; they leave error null, so the finally
 * block still clears the stored code before they propagate.
 */
internal suspend fun HomeViewModel.redeemPromoCode(promoCode: String) {
    var error: FenbenixException? = null
    try {
        val result = rewardsApi.redeemPromoCode(promoCode)
        // The reloads run on localUserHelper.scope and are not awaited, so this call returns
        // without waiting for them.
        localUserHelper.appScope.launch { refreshActiveVoucherState() }
        localUserHelper.appScope.launch { refreshPoints() }
        pendingLocationPrompt.value = result
        localUserHelper.analyticsHelper.trackRedeem(result.type, result.points)
    } catch (e: FenbenixException) {
        error = e
        handleException(e)
    } finally {
        // Error 5112 leaves the stored promo code in place
        if (error == null || !error.hasError(5112)) {
            localUserHelper.preferencesHelper.smartLinkPromoCode = null
        }
    }
}
