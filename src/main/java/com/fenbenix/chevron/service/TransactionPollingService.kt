package com.fenbenix.chevron.service

import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.TransactionConfig
import com.fenbenix.chevron.model.TransactionData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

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
    ) = coroutineScope {
        pollTransaction(this@TransactionPollingService, pumpNumber, transactionConfig, pollInterval) {}
    }

    override suspend fun startTransaction(
        transactionData: TransactionData,
        payMethod: PayMethod,
        transactionCreationAllowed: Boolean
    ) = runStartTransaction(transactionData, payMethod, transactionCreationAllowed)

    override suspend fun observeTransactionInProgress(transactionStateCollector: TransactionStateCollector) =
        transactionInProgressFlow.collect(transactionStateCollector)
}
