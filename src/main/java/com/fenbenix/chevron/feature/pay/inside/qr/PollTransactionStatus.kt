/*
 * Polls the transaction status at an interval read from preferences, which is 500 ms by default.
 * Because the delay comes before each request, the first request goes out 500 ms after the start.
 * Polling ends on a received fuel receipt, on cancellation, or on a stored exception with
 * reportable errors. Otherwise it loops until the caller's timeout cancels it.
 */
package com.fenbenix.chevron.feature.pay.inside.qr

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.service.hasReportableErrors
import com.fenbenix.chevron.type.TransactionStatus
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.delay

internal suspend fun PayQrViewModel.pollTransactionStatus(transactionId: String) {
    val localUserHelper = localUserHelper

    val pollingInterval = localUserHelper.preferencesHelper.preferences.getInt(
        "PAY_INSIDE_POLLING_INTERVAL",
        500,
    ).toLong()
    var exceptionToReport: FenbenixException? = null

    while (true) {
        // A stored exception is checked at the top of the next pass, so a reportable one ends
        // polling without another delay. A non-reportable one is kept, and polling continues.
        if (exceptionToReport?.hasReportableErrors() == true) {
            localUserHelper.setShowRatingPrompt(false)
            localUserHelper.preferencesHelper.setPaymentInProgress(false)
            localUserHelper.preferencesHelper.setPendingPurchaseData(null)
            handleException(exceptionToReport)

            localUserHelper.analyticsHelper.trackEvent("pay_inside_failure")

            return
        }

        delay(pollingInterval)

        val transactionStatus = try {
            // A null status counts as not yet settled, and the loop polls again.
            pumpApi.transactionStatus(transactionId) ?: continue
        } catch (exception: FenbenixException) {
            exceptionToReport = exception
            continue
        }

        when (transactionStatus.status) {
            TransactionStatus.FuelReceiptReceived -> {
                receiptReceived.value = Event(Unit)
                localUserHelper.analyticsHelper.trackEvent("pay_inside_success")
                // The receipt fetch is handed to launchMain, and polling returns right away.
                launchMain { fetchReceipt(transactionId = transactionId) }
                return
            }

            TransactionStatus.Canceled -> {
                localUserHelper.preferencesHelper.setPendingPurchaseData(null)
                handleUnhandledError()
                return
            }

            else -> Unit
        }
    }
}
