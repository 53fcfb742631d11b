/*
 * Backs the screen that waits for an in-store payment to finish. The work is done by extension
 * functions in neighbouring files. startWatchTransactionStatus runs watchTransactionStatus, which
 * wraps pollTransactionStatus. The poll sets receiptReceived once the fuel receipt is reported,
 * then fetchReceipt fills receiptState. Failures that nothing else handles close the screen
 * through sendFinishRequested.
 */
package com.fenbenix.chevron.feature.pay.inside.qr

import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.model.receipt.Receipt
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class PayQrViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    val pumpApi: PumpApi,
    val rewardsApi: RewardsApi,
    val offersRepository: OffersRepository
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenCategory(): String = "payInsideQR"

    override fun getScreenName(): String = "payInside"

    sealed class PayQrInteractions {
        data object OpenHowItWorks : PayQrInteractions()
        data object Back : PayQrInteractions()
    }

    /**
     * Always reports the error as handled. When the base class does not deal with it, the screen
     * is closed instead.
     */
    override fun handleErrorNavigation(e: FenbenixError, showDialog: Boolean): Boolean {
        if (!super.handleErrorNavigation(e, showDialog)) {
            handleUnhandledError()
        }
        return true
    }

    var transactionData: TransactionData? = null

    /**
     * Holds the current watch coroutine so a later start can cancel it. Because it runs in
     * viewModelScope, it also stops when the ViewModel is cleared.
     */
    private var watchJob: Job? = null

    /** Polls the transaction's state until its receipt comes in; a new call replaces the last. */
    fun startWatchTransactionStatus(transactionId: String) {
        // Cancelling first keeps two pollers from running for different transactions at once.
        watchJob?.cancel()
        watchJob = viewModelScope.launch { watchTransactionStatus(transactionId) }
    }

    /** A failure the screen cannot recover from closes it. */
    fun handleUnhandledError() = sendFinishRequested()

    /**
     * Written by fetchReceipt and null until a receipt has loaded.
     */
    val receiptState = MutableStateFlow<Event<Receipt>?>(null)
    val receiptStateFlow: StateFlow<Event<Receipt>?> = receiptState.asStateFlow()

    /**
     * Set once the transaction status reports that the fuel receipt has been received.
     */
    val receiptReceived = MutableStateFlow<Event<Unit>?>(null)
    /**
     * This is set before the receipt fetch starts, so the screen can react before the receipt
     * itself arrives.
     */
    val receiptReceivedStateFlow = receiptReceived.asStateFlow()
}
