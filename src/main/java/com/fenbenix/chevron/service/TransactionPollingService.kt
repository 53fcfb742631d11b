package com.fenbenix.chevron.service

import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.TransactionConfig
import com.fenbenix.chevron.model.TransactionData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter

/**
 * The polling service the app starts for a pump transaction (phone, car and watch): it starts the
 * transaction, then polls its status until it ends.
 */
@AndroidEntryPoint(BaseTransactionPollingService::class)
class TransactionPollingService : Hilt_TransactionPollingService() {

    override suspend fun pollTransaction(
        pollInterval: Long,
        pumpNumber: String,
        pollingTimerJob: Job?,
        transactionConfig: TransactionConfig
    ) = coroutineScope<Unit> {
        var receiptJob: Job? = null
        pollTransaction(this@TransactionPollingService, pumpNumber, transactionConfig, pollInterval) { receiptJob = it }
        // Polling has ended, so a receipt wait still running has nothing left to wait for.
        receiptJob?.cancel()
    }

    override suspend fun startTransaction(
        transactionData: TransactionData,
        payMethod: PayMethod,
        transactionCreationAllowed: Boolean
    ) = runStartTransaction(transactionData, payMethod, transactionCreationAllowed)

    /**
     * Waits for onStartCommand to raise the flag, then passes on a reset that stop did not make
     * (stop sets isStopped before it clears the flag).
     */
    override suspend fun observeTransactionInProgress(transactionStateCollector: TransactionStateCollector) =
        transactionInProgressFlow.dropWhile { !it }.filter { it || !isStopped }.collect(transactionStateCollector)
}
