/*
 * Refreshes wallet receipts when the shared polling service reports that fueling finished with a
 * receipt.
 */
package com.fenbenix.chevron.feature.home.main

import androidx.lifecycle.flowWithLifecycle
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.service.PollingState

suspend fun HomeActivity.observePollingState() {
    // Collection pauses while the activity's lifecycle is below STARTED and resumes when it
    // returns.
    BaseTransactionPollingService.pollingStateFlow
        .flowWithLifecycle(lifecycle)
        .collect { state ->
            if (state is PollingState.FuelingFinished && state.receipt != null) {
                viewModel.refreshWalletReceipts()
            }
        }
}
