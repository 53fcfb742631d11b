/*
 * Drives a fueling transaction forward by repeatedly asking the pump API for its status and
 * turning each new status into a polling state, notification text and a performance result. Two
 * locals carry the loop: the last handled status, which gates side effects, and the time Open was
 * first seen, which drives the timeout. Shared state lives on the service and its companion, and
 * this function both reads and writes it. Work meant to outlive the loop goes to appScope, while
 * the receipt wait is a child of the calling scope whose Job is handed back through the callback.
 */
package com.fenbenix.chevron.service

import android.os.SystemClock

import com.chevron.extramile.R
import com.fenbenix.chevron.anal.PerformanceHelper
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.TransactionConfig
import com.fenbenix.chevron.model.analyticScope
import com.fenbenix.chevron.type.TransactionStatus
import com.fenbenix.core.utils.CoreAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Polls until stopped, a terminal status, an Idle polling state or the Open timeout. Side effects
 * run only when the status differs from the last one handled. Exceptions other than FenbenixException
 * are not caught and end this coroutine.
 */
internal suspend fun CoroutineScope.pollTransaction(
    service: BaseTransactionPollingService,
    transactionId: String,
    transactionConfig: TransactionConfig,
    pollingInterval: Long,
    onReceiptJobStarted: (Job) -> Unit,
) {
    // Last status whose side effects ran; null means none yet, and the catch block also resets it
    // to null.
    var status: TransactionStatus? = null
    // Elapsed-realtime timestamp of the first Open poll in the current Open run; 0 means no run is
    // being timed.
    var open: Long = 0

    // The loop ends only through a return. Branches that call stop() without returning leave the
    // loop at the next isStopped check, if stop() sets that flag.
    while (true) {
        if (service.isStopped) {
            return
        }
        delay(pollingInterval)
        // Checked again because stop can happen during the delay, and a request after stopping
        // would be wasted.
        if (service.isStopped) {
            return
        }

        try {
            // Any FenbenixException from this request skips to the catch block with status
            // unchanged.
            val transactionState = service.pumpApi.transactionStatus(transactionId)

            // Checked after the response arrives, so a result that comes back after the state was
            // reset to Idle is dropped rather than applied.
            if (BaseTransactionPollingService.pollingStateFlow.value is PollingState.Idle) {
                service.stop()
                return
            }

            // The first Open poll only records the time, so the timeout is tested from the second
            // Open poll on. For example, Open first seen at 10000 ms with pollDelayMillis 5000
            // fires on the first poll at 15001 ms or later. Any other status clears the timer.
            if (transactionState.status != TransactionStatus.Open) {
                open = 0L
            } else if (open == 0L) {
                open = SystemClock.elapsedRealtime()
            } else {
                val elapsed = SystemClock.elapsedRealtime() - open
                if (elapsed > BaseTransactionPollingService.pollDelayMillis) {
                    service.handleThresholdReached()
                    return
                }
            }

            // The transaction moved past the reward step.
            if (status == TransactionStatus.Reward && transactionState.status != TransactionStatus.Reward) {
                // This only fires on a change away from Reward, which the check below would also
                // see, but it runs first so that the status gate has no effect on it.
                service.notificationManager.cancel(102)
            }

            // Repeated polls with the same status do nothing here, so notifications, analytics and
            // jobs fire once per transition.
            if (status != transactionState.status) {
                val localStatus = transactionState.status

                when (localStatus) {
                    TransactionStatus.Open -> {
                        service.setPollingState(
                            PollingState.TransactionOpen(
                                service.pumpNumber,
                                transactionId,
                                transactionState.isCancellable
                            )
                        )
                    }

                    TransactionStatus.Reward -> {
                        service.setPollingState(
                            PollingState.ApplyRewards(
                                service.pumpNumber,
                                transactionId,
                                transactionState.isCancellable
                            )
                        )
                        BaseTransactionPollingService.updateNotificationText(service, R.string.apply_rewards)
                        BaseTransactionPollingService.showAtSiteNotification(service)
                        PerformanceHelper.onFuelingAuthResult(PerformanceHelper.ResultStatus.SUCCESS)
                    }

                    TransactionStatus.FuelPumpActivated -> {
                        // Cancels any earlier countdown so two jobs never decrement the shared
                        // counter together.
                        service.beginFuelingTimerJob?.cancel()

                        BaseTransactionPollingService.countdownSeconds.value = 45

                        // Runs in appScope, not in this coroutine, so the countdown keeps ticking
                        // down from 45 to 0 about once per second even after polling ends, unless
                        // FuelStart or FuelEnd cancels it first.
                        service.beginFuelingTimerJob = service.appScope.launch {
                            while (BaseTransactionPollingService.countdownSeconds.value > 0) {
                                delay(1000L)
                                BaseTransactionPollingService.countdownSeconds.value -= 1
                            }
                        }

                        service.setPollingState(
                            PollingState.PumpReserved(
                                service.pumpNumber,
                                transactionId,
                                transactionState.isCancellable
                            )
                        )
                        BaseTransactionPollingService.updateNotificationText(service, R.string.fuel_up)
                        PerformanceHelper.onFuelingAuthResult(PerformanceHelper.ResultStatus.SUCCESS)
                    }

                    TransactionStatus.FuelStart -> {
                        service.beginFuelingTimerJob?.cancel()
                        service.setPollingState(
                            PollingState.FuelingStarted(
                                service.pumpNumber,
                                transactionId
                            )
                        )
                        BaseTransactionPollingService.updateNotificationText(service, R.string.fuel_up)
                        PerformanceHelper.onFuelingAuthResult(PerformanceHelper.ResultStatus.SUCCESS)
                    }

                    TransactionStatus.FuelEnd -> {
                        service.beginFuelingTimerJob?.cancel()
                        BaseTransactionPollingService.updateNotificationText(service, R.string.preparing_receipt)
                        service.setPollingState(
                            PollingState.FuelingFinished(
                                service.pumpNumber,
                                transactionId,
                                null
                            )
                        )

                        // Launched as a child of the receiver scope, and its Job is passed to the
                        // caller so the caller can track or cancel the receipt wait.
                        onReceiptJobStarted(
                            launch {
                                service.waitForReceipt()
                            }
                        )
                        PerformanceHelper.onFuelingAuthResult(PerformanceHelper.ResultStatus.SUCCESS)
                    }

                    TransactionStatus.FuelReceiptReceived -> {
                        val pumpNumber = service.pumpNumber
                        // The receipt is fetched before FuelingFinished is set, so that state
                        // carries it. A FenbenixException here skips the rest of this branch.
                        val receipt = service.pumpApi.requestReceipt(transactionId, null)
                        // Purchase data is tracked once and then cleared, so a later receipt for
                        // the same purchase is not tracked twice.
                        val purchaseData = service.prefs.purchaseData

                        if (purchaseData != null) {
                            val analyticsHelper = service.analyticsHelper
                            // Falls back to the MOBILE scope when transactionData or its appType
                            // is null.
                            val scope = service.transactionData?.appType?.analyticScope
                                ?: CoreAnalytics.Scope.MOBILE
                            analyticsHelper.trackPurchase(
                                receipt,
                                purchaseData,
                                scope
                            )
                            service.prefs.purchaseData = null
                        }

                        // Both refreshes run in appScope and run concurrently with each other, so
                        // the stop() below does not wait for them.
                        service.appScope.launch {
                            service.refreshRewardsBalance()
                        }
                        service.appScope.launch {
                            service.refreshTransactions()
                        }
                        service.setPollingState(
                            PollingState.FuelingFinished(
                                pumpNumber,
                                transactionId,
                                receipt
                            )
                        )
                        PerformanceHelper.onFuelingAuthResult(PerformanceHelper.ResultStatus.SUCCESS)
                        // There is no return here; the loop runs again and exits at the isStopped
                        // check.
                        service.stop()
                    }

                    TransactionStatus.Canceled -> {
                        // Clearing purchase data keeps a canceled purchase from being tracked by a
                        // later receipt.
                        service.prefs.purchaseData = null
                        service.setPollingState(
                            PollingState.FuelingCanceled(
                                service.pumpNumber,
                                transactionId
                            )
                        )
                        PerformanceHelper.onFuelingAuthResult(PerformanceHelper.ResultStatus.FAIL)
                        service.stop()
                    }

                    else -> {}
                }

                // Records the status only after its branch finishes, so a branch that throws is
                // retried on the next poll.
                status = localStatus
            }
        } catch (localException: FenbenixException) {
            // Errors that are not reportable are ignored, and polling continues after the next
            // delay.
            if (localException.hasReportableErrors()) {
                service.localUserHelper.analyticsHelper.setLocationServicesAvailable(false)
                service.prefs.purchaseData = null
                service.setPollingState(
                    PollingState.StartTransactionFinished(
                        service.pumpNumber,
                        config = transactionConfig,
                        error = localException
                    )
                )
                PerformanceHelper.onFuelingAuthResult(PerformanceHelper.ResultStatus.FAIL)
                service.stop()
            }
            // Resetting the status makes the next successful poll rerun the side effects for its
            // status, even if that status has not changed.
            status = null
        }
    }
}
