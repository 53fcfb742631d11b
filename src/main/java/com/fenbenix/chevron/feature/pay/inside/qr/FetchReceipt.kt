package com.fenbenix.chevron.feature.pay.inside.qr

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.launch

internal suspend fun PayQrViewModel.fetchReceipt(transactionId: String) {
    isLoading.value = true

    try {
        val fetchedReceipt = pumpApi.requestReceipt(
            transactionId = transactionId,
            retryTransactionStatus = null,
        )
        // A null receipt clears the state rather than keeping an earlier one.
        receiptState.value = fetchedReceipt?.let(::Event)

        localUserHelper.apply {
            // When transactionData is null, the pending transaction is left stored.
            transactionData?.let { transactionData ->
                analyticsHelper.trackPurchase(
                    receipt = fetchedReceipt,
                    purchaseData = AnalyticsHelper.PurchaseData(
                        transactionId = transactionId,
                        store = transactionData.store,
                        isLoyaltyEnabledStore = this@fetchReceipt.transactionData
                            ?.store
                            ?.hasChevTexRewards
                            ?: false,
                        quickPayDeeplinkSource = null,
                        payOrigin = PayOrigin.PAY_INSIDE,
                    ),
                    analyticsScope = CoreAnalytics.Scope.MOBILE,
                )

                preferencesHelper.setPendingTransaction(null)
            }

            // The two refreshes run independently. Each swallows its own non-cancellation
            // failures, so neither can fail the other or the receipt.
            scope.launch { refreshRewardsData() }
            scope.launch { refreshOffers() }
        }
    } catch (receiptException: FenbenixException) {
        // Receipt failures go to handleError with an action holding this view model and the
        // transaction id.
        handleError(
            exception = receiptException,
            action = GetReceiptAction(this, transactionId),
        )
    }
}
