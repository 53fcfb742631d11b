/*
 * Starts a pay-at-pump fueling transaction on BaseTransactionPollingService and reports each phase
 * through setPollingState. It may buy a voucher first, then gathers device payloads and calls
 * pumpApi.startTransaction. A non-blank transaction id leads to saving purchase data and handing
 * off to startPolling. A blank id or a FenbenixException ends with a StartTransactionFinished
 * carrying an error, followed by stop(). An InAuth retry error instead relaunches the call once,
 * with allowInAuthRetry set to false.
 */
package com.fenbenix.chevron.service

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.anal.PerformanceHelper
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.clearAuthRuntimeStorage
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.TransactionData
import kotlinx.coroutines.launch

internal suspend fun BaseTransactionPollingService.runStartTransaction(
    transactionData: TransactionData,
    payMethod: PayMethod,
    allowInAuthRetry: Boolean
) {
    val user = localUserHelper.objectBox.getCurrentUserEncrypted()

    // The voucher step runs only when a user exists, was created before the cutoff, and the
    // transaction asks for a voucher; a null user gives null == true, which is false.
    if (user?.isCreatedBeforeVoucherPurchaseCutoff == true && transactionData.purchaseVoucher) {
        // purchase voucher before starting the transaction
        setPollingState(PollingState.RedeemingDiscount(stateCode = transactionData.pumpNumber))
        try {
            // Swallowing the failure means the fueling start below proceeds whether or not the
            // voucher was bought.
            rewardsApi.purchaseFuelRollbackVoucher()
        } catch (e: FenbenixException) {
            // this failure will be ignored
        }
    }

    // start fueling transaction
    setPollingState(PollingState.StartingTransaction(stateCode = transactionData.pumpNumber))
    try {
        // In this function, only the failure branch reports a result for this trace, with FAIL.
        PerformanceHelper.startFuelingAuthTrace()
        // With InAuth disabled, logPayload is sent as null.
        var inAuthPayload: String? = if (prefs.isInAuthEnabled) {
            inAuthHelper.getLogPayload(transactionData.store.checkinLocationId)
        } else {
            null
        }
        val paypalCmid = deviceDataHelper.fetchPayPalCmid()
        val jalvafenSessionId = deviceDataHelper.collectJalvafenSessionId()
        val response = pumpApi.startTransaction(
            data = transactionData,
            payMethod = payMethod,
            logPayload = inAuthPayload,
            payPalCMID = paypalCmid,
            jalvafenSessionId = jalvafenSessionId
        )

        val transactionId: String = response.transactionId
            .ifBlank {
                setPollingState(
                    PollingState.StartTransactionFinished(
                        stateCode = transactionData.pumpNumber,
                        transactionId = "",
                        config = transactionData.config,
                        duration = 0L,
                        error = FenbenixException.UNKNOWN
                    )
                )
                stop()
                return
            }

        // start polling
        setPollingState(
            PollingState.StartTransactionFinished(
                stateCode = transactionData.pumpNumber,
                transactionId = transactionId,
                config = transactionData.config,
                duration = System.currentTimeMillis(),
                error = null
            )
        )
        prefs.purchaseData = (
            AnalyticsHelper.PurchaseData(
                transactionId = transactionId,
                store = transactionData.store,
                isLoyaltyEnabledStore = transactionData.store.hasChevTexRewards,
                quickPayDeeplinkSource = null,
                payOrigin = PayOrigin.PAY_AT_PUMP
            )
        )
        localUserHelper.setShowRatingPrompt(true)
        prefs.setPurchaseCompleted(true)

        val washProductPrice = transactionData.carWash?.price
        // Both a missing car wash (null price) and an empty price string skip the tag.
        if (!washProductPrice.isNullOrBlank()) {
            analyticsHelper.salesforce.setTag("car-wash-purchaser", true)
        }

        BaseTransactionPollingService.startPolling(this, transactionId, transactionData.config)
    } catch (error: FenbenixException) {
        // The relaunched call passes false, so at most one retry happens; error 5060 also
        // refreshes the sig files before retrying.
        if (error.hasInAuthRetryError() && allowInAuthRetry) {
            if (error.hasError(5060)) {
                inAuthHelper.updateSigFiles()
            }

            // The retry job is kept in transactionJob, and this call returns without reporting
            // failure or stopping, leaving the outcome to the new job.
            transactionJob = appScope.launch {
                runStartTransaction(
                    transactionData = transactionData,
                    payMethod = payMethod,
                    allowInAuthRetry = false
                )
            }
            return
        }

        // we only care about handling API error code 5023
        if (error.hasError(5023)) {
            // After auth storage is cleared and the saved pin is emptied, the general failure
            // reporting below still runs for 5023.
            clearAuthRuntimeStorage()
            val storedUser = localUserHelper.objectBox.getCurrentUserEncrypted()
            if (storedUser != null) {
                storedUser.pin = ""
                localUserHelper.saveUser(storedUser)
            }
        }

        // As on the blank-id path, a failure carries an empty transactionId and an end time of 0.
        setPollingState(
            PollingState.StartTransactionFinished(
                stateCode = transactionData.pumpNumber,
                transactionId = "",
                config = transactionData.config,
                duration = 0L,
                error = error
            )
        )
        PerformanceHelper.onFuelingAuthResult(PerformanceHelper.ResultStatus.FAIL)
        stop()
    }
}
