package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.data.ReceiptSummariesHolder
import com.fenbenix.chevron.data.api.FenbenixException

internal suspend fun HomeViewModel.refreshWalletReceipts() {
    // Progress shows only when no summaries are held yet.
    ReceiptSummariesHolder.postProgressIfEmpty()
    try {
        authApi.updateWalletReceipts()
    } catch (e: FenbenixException) {
        // Clears progress so it does not stay on; only FenbenixException is swallowed.
        ReceiptSummariesHolder.clearProgress()
        // Not critical. Fail silently.
    }
}
