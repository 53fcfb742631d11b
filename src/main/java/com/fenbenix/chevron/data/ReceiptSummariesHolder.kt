/*
 * Process-wide store of wallet receipt summaries plus a separate in-progress flag, both exposed as
 * read-only StateFlows. Callers raise the flag with postProgressIfEmpty. update and clear reset it
 * along with the list, and clearProgress resets it without touching the list.
 */
package com.fenbenix.chevron.data

import com.fenbenix.chevron.model.receipt.ReceiptSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ReceiptSummariesHolder {
    private val _walletReceipts = MutableStateFlow<List<ReceiptSummary>>(emptyList())
    val walletReceipts: StateFlow<List<ReceiptSummary>> = _walletReceipts.asStateFlow()
    private val _updateInProgress = MutableStateFlow(false)
    val updateInProgress: StateFlow<Boolean> = _updateInProgress.asStateFlow()

    fun clear() {
        _walletReceipts.value = emptyList()
        _updateInProgress.value = false
    }

    fun clearProgress() {
        _updateInProgress.value = false
    }


    /**
     * The flag is raised only when no receipts are held, so a refresh over existing data leaves it
     * false.
     */
    fun postProgressIfEmpty() {
        if (walletReceipts.value.isEmpty()) {
            _updateInProgress.value = true
        }
    }

    /**
     * A null argument is stored as an empty list, so collectors never receive null.
     */
    fun update(walletReceipts: List<ReceiptSummary>?) {
        _walletReceipts.value = walletReceipts ?: emptyList()
        _updateInProgress.value = false
    }
}
