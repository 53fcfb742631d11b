/*
 * Loads the receipt for a finished transaction and publishes it to receiptState. It then records
 * the purchase in analytics, clears the stored pending purchase and starts background refreshes of
 * rewards and offers. A FenbenixException goes to handleException together with a retry action.
 */
package com.fenbenix.chevron.feature.pay.inside.qr

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.PendingPurchaseData
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.launch

internal suspend fun PayQrViewModel.fetchReceipt(transactionId: String) {
    isLoading.value = true

    try {
        val fetchedReceipt = pumpApi.requestReceipt(
            transactionId = transactionId,
            activityId = null,
        )
        // A null receipt resets the state to null rather than publishing an Event.
        receiptState.value = fetchedReceipt?.let(::Event)

        localUserHelper.apply {
            // Tracking and clearing the pending purchase happen only when transactionData is
            // non-null.
            transactionData?.let { transactionData ->
                analyticsHelper.trackReceiptPurchase(
                    receipt = fetchedReceipt,
                    pendingPurchaseData = PendingPurchaseData(transactionId),
                    scope = CoreAnalytics.Scope.MOBILE,
                )

                preferencesHelper.setPendingPurchaseData(null)
            }

            // Each refresh is launched on its own, so neither waits on the other and the receipt
            // is not held up by either.
            appScope.launch { refreshRewardsData() }
            appScope.launch { refreshOffers() }
        }
    } catch (receiptException: FenbenixException) {
        // Receipt failures offer a retry that fetches the receipt of this transaction again.
        handleException(receiptException) { launchMain { fetchReceipt(transactionId) } }
    }
}
