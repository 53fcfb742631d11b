/*
 * Drives the fueling screen by mirroring the shared transaction polling state into a page state
 * and one-shot events. observeFuelingState collects the service's polling flow, maps each state to
 * a page and keeps the latest transaction id. A receipt, a cancellation or a reached threshold
 * produces an event instead of a page change. cancelTransaction calls the pump API, and a shared
 * AtomicBoolean keeps it from racing with a polled cancellation. Nothing updates the page until
 * observeFuelingState is called.
 */
package com.fenbenix.chevron.feature.pay.fueling.process

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.anal.PerformanceHelper
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.receipt.Receipt
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.service.PollingState
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.base.BaseFenbenixEvent
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FuelingProcessViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val pumpApi: PumpApi
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Built from whatever stateCode the service already holds, with cancellation off, so the
     * screen has a page before observation starts.
     */
    internal val pageState =
        MutableStateFlow<FuelingProcessPage>(
            FuelingProcessPage.Authorizing(
                BaseTransactionPollingService.pollingStateFlow.value.stateCode,
                false
            )
        )
    val pages: StateFlow<FuelingProcessPage> = pageState.asStateFlow()

    /**
     * Receipt, finish and cancel are each held in a StateFlow wrapped in Event; null means nothing
     * has been sent yet.
     */
    private val receiptEvent = MutableStateFlow<Event<Receipt>?>(null)
    val receiptEventFlow = receiptEvent.asStateFlow()

    private val finishEvent = MutableStateFlow<Event<Unit>?>(null)
    val finish: StateFlow<Event<Unit>?> = finishEvent.asStateFlow()

    private val cancelEvent = MutableStateFlow<Event<Unit>?>(null)
    val cancelFlow: StateFlow<Event<Unit>?> = cancelEvent.asStateFlow()

    /**
     * Overwritten by every state that carries an id, including canceled and finished states.
     */
    internal var transactionId: String? = null

    /**
     * Set to the collector launched by observeFuelingState; cancelling it stops page updates.
     */
    internal var currentJob: Job? = null
    /**
     * Shared between cancelTransaction and handleFuelingCanceled to gate the finish event.
     */
    private val finishHandled = AtomicBoolean(false)

    override fun getScreenName(): String = "fueling"
    /**
     * Follows the current page, so the reported category changes as the page changes.
     */
    override fun getScreenCategory(): String = pages.value.pageKey

    fun observeFuelingState() {
        currentJob = viewModelScope.launch {
            // States not matched below leave the page and transaction id unchanged.
            BaseTransactionPollingService.pollingStateFlow.collect { pollingState ->
                when (pollingState) {
                    is PollingState.RedeemingDiscount -> pageState.value =
                        FuelingProcessPage.RedeemingDiscount(pollingState.stateCode)

                    is PollingState.StartingTransaction -> pageState.value =
                        FuelingProcessPage.Authorizing(pollingState.stateCode, false)

                    is PollingState.StartTransactionFinished -> {
                        pageState.value =
                            FuelingProcessPage.Authorizing(pollingState.stateCode, false)
                        // On a failed start the shared polling state is reset before the error is
                        // handled.
                        if (pollingState.error != null) {
                            BaseTransactionPollingService.resetState()
                            handleException(pollingState.error)
                        }
                    }

                    is PollingState.TransactionOpen -> {
                        // Cancellation is offered only when the stored preference and the state's
                        // enabled flag are both true. For example, preference true and enabled
                        // false gives false.
                        pageState.value = FuelingProcessPage.Authorizing(
                            pollingState.stateCode,
                            localUserHelper.preferencesHelper.preferences.getBoolean(
                                "TRANSACTION_CANCELLATION_AVAILABLE",
                                false
                            ) && pollingState.enabled
                        )
                        transactionId = pollingState.transactionId
                    }

                    is PollingState.ApplyRewards -> {
                        pageState.value = FuelingProcessPage.RedeemingRewards(
                            pollingState.stateCode,
                            localUserHelper.preferencesHelper.preferences.getBoolean(
                                "TRANSACTION_CANCELLATION_AVAILABLE",
                                false
                            ) && pollingState.enabled
                        )
                        transactionId = pollingState.transactionId
                    }

                    is PollingState.PumpReserved -> {
                        pageState.value = FuelingProcessPage.BeginFueling(
                            pollingState.stateCode,
                            localUserHelper.preferencesHelper.preferences.getBoolean(
                                "TRANSACTION_CANCELLATION_AVAILABLE",
                                false
                            ) && pollingState.enabled
                        )
                        transactionId = pollingState.transactionId
                    }

                    is PollingState.FuelingStarted -> {
                        pageState.value = FuelingProcessPage.Fueling(pollingState.stateCode)
                        transactionId = pollingState.transactionId
                    }

                    is PollingState.FuelingCanceled -> handleFuelingCanceled(pollingState)

                    is PollingState.FuelingFinished -> {
                        // With a receipt, only the receipt event is sent and the page stays as it
                        // was. Without one, the page moves to Done.
                        if (pollingState.receipt != null) {
                            receiptEvent.value = Event(pollingState.receipt)
                        } else {
                            pageState.value = FuelingProcessPage.Done(pollingState.stateCode)
                        }
                        transactionId = pollingState.transactionId
                    }

                    is PollingState.ThresholdReached -> navigationEvents.tryEmit(
                        Event(BaseFenbenixEvent.FinishFlowRequested))

                    else -> {}
                }
            }
        }
    }

    /**
     * The base handler takes precedence. Code 5014 is reported as unhandled. Any other error
     * requests the flow to finish and counts as handled.
     */
    override fun handleErrorNavigation(e: FenbenixError, isError: Boolean): Boolean {
        if (super.handleErrorNavigation(e, isError)) return true
        if (e.code == 5014) return false
        sendFinishRequested()
        return true
    }

    fun cancelTransaction(transactionId: String) {
        viewModelScope.launch {
            try {
                pumpApi.cancelTransaction(transactionId)
                // Setting the flag before emitting the cancel event stops a later polled
                // FuelingCanceled from also emitting the finish event.
                finishHandled.set(true)
                cancelEvent.value = Event(Unit)
                PerformanceHelper.onFuelingAuthResult(PerformanceHelper.ResultStatus.FAIL)
            } catch (e: FenbenixException) {
                handleException(e)
                // This runs before the finally block clears isLoading. If isLoading is still true
                // here, handleFuelingCanceled only stores the transaction id.
                val canceled = BaseTransactionPollingService.pollingStateFlow.value
                if (canceled is PollingState.FuelingCanceled) {
                    handleFuelingCanceled(canceled)
                }
            } finally {
                isLoading.value = false
            }
        }
    }

    // Finishes the flow only once, and not while a request is still loading.
    private fun handleFuelingCanceled(pollingState: PollingState.FuelingCanceled) {
        // While isLoading is true the flag is left false, so a later canceled state can still
        // finish the flow. compareAndSet stops repeated canceled states from resetting the service
        // or sending finish twice.
        if (!isLoading.value && finishHandled.compareAndSet(false, true)) {
            BaseTransactionPollingService.resetState()
            finishEvent.value = Event(Unit)
        }
        // Stored whether or not the finish event was sent.
        transactionId = pollingState.transactionId
    }
}
