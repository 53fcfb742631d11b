/*
 * Ends the running transaction as ThresholdReached whenever the observed in-progress flow emits
 * false; true is ignored.
 */
package com.fenbenix.chevron.service

import kotlinx.coroutines.flow.FlowCollector

class TransactionStateCollector(private val service :BaseTransactionPollingService) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            service.handleThresholdReached()
        }
    }
}
