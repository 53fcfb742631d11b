/*
 * Runs the splash screen's startup work and decides when navigation may go on. updateAndProceed
 * starts two independent coroutines: one fetches startup config, and the other either warms the
 * runtime repository and records pending-receipt and lifetime statistics as user properties and
 * attributes, or checks for a smart link, depending on whether push is enabled. Errors from both
 * are logged as non-fatal, but cancellation is rethrown. The splash trigger is combined with an
 * animation-ended flag, so observers get the trigger only after the animation has finished.
 */
package com.fenbenix.chevron.feature.splash

import androidx.lifecycle.viewModelScope
import com.fenbenix.utils.NonFatalLogger

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.data.repository.RuntimeRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.SmartLinkProcessor
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event

import dagger.hilt.android.lifecycle.HiltViewModel

import java.math.RoundingMode
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class StartViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
    private val pumpApi: PumpApi,
    private val smartLinkProcessor: SmartLinkProcessor,
    private val runtimeRepository: RuntimeRepository
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Only FenbenixException is absorbed here. Other errors reach the caller's catch in
     * updateAndProceed.
     */
    private suspend fun updateFinancialTrackingValues() {
        try {
            // The flag is read once. While a transaction is being polled, the pending purchase is
            // left in place for this run.
            val isPolling = BaseTransactionPollingService.transactionInProgressFlow.value
            if (!isPolling) {
                // Only proceed if we have pending data to clean up
                val pendingPurchaseData = localUserHelper.preferencesHelper.getPendingPurchaseData()
                if (pendingPurchaseData != null) {
                    // Clear the pending data before the receipt is requested
                    localUserHelper.preferencesHelper.setPendingPurchaseData(null)

                    val analyticsHelper = localUserHelper.analyticsHelper
                    // The pending data is already cleared at this point. If this call throws, the
                    // receipt is not requested again on a later start.
                    val receipt = pumpApi.requestReceipt(pendingPurchaseData.transactionId, null)
                    analyticsHelper.trackReceiptPurchase(
                        receipt = receipt,
                        pendingPurchaseData = pendingPurchaseData,
                        scope = CoreAnalytics.Scope.MOBILE
                    )
                }
            }
        } catch (e: FenbenixException) {
            // A failed pending purchase check does not stop the statistics update
        }
        // This block has its own catch, so it runs even when the pending purchase block failed.
        try {
            // A null statistic skips every property update.
            authApi.getUserStatistic()?.run {
                // Two decimals with half-up rounding: 19.999 becomes 20.00 and 42.1 becomes 42.10.
                val totalSpent = this@run.lifetimeSpentAmount.toBigDecimal()
                    .setScale(2, RoundingMode.HALF_UP)
                // Inside apply, this is the analytics helper, so the statistic is reached through
                // this@run.
                localUserHelper.analyticsHelper.apply {
                    setUserProperty("TransactionCount", this@run.receiptCount.toString())
                    Salesforce.setAttribute("TransactionCount", this@run.receiptCount.toString())
                    setUserProperty("LifetimeSpend", totalSpent.toString())
                    Salesforce.setAttribute("LifetimeSpend", totalSpent.toString())
                }
            }
        } catch (e: FenbenixException) {
            // User statistics are optional here; failures are ignored
        }
    }

    private suspend fun getStartupConfig() {
        try {
            // The returned config is not used here.
            authApi.getConfigFast()
        } catch (e: FenbenixException) {
            // A failed config fetch does not block startup
        }
    }

    fun updateAndProceed() {
        // Neither of these populates UI; execute them in background
        viewModelScope.launch {
            try {
                getStartupConfig()
            } catch (e: Throwable) {
                // Rethrowing lets viewModelScope cancel the coroutine when the view model is
                // cleared, instead of logging the cancellation as an error.
                if (e is CancellationException) throw e
                NonFatalLogger.log(e)
            }
        }
        viewModelScope.launch {
            try {
                // The push setting is read once at call time, so later changes do not switch
                // branches for this call.
                if (localUserHelper.pushEnabledFlow.value) {
                    // If warmUp throws, the statistics update is skipped and the error is logged.
                    runtimeRepository.warmUp()
                    updateFinancialTrackingValues()
                } else {
                    smartLinkProcessor.checkSmartLink()
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                NonFatalLogger.log(e)
            }
        }
    }

    /** Set by the activity when the splash screen is resumed and may navigate on. */
    val splashTrigger = MutableStateFlow<Event<Unit>?>(null)

    /**
     * Starts false and is only ever set to true, in onSplashAnimationEnd.
     */
    private val splashAnimationEnded = MutableStateFlow(false)

    /** The trigger, handed on once the splash animation has ended. */
    val splashResults: Flow<Event<Unit>?> =
        combine(splashTrigger, splashAnimationEnded) { trigger, ended -> trigger.takeIf { ended } }

    fun onSplashAnimationEnd() {
        splashAnimationEnded.value = true
    }

    private val _startupState = MutableStateFlow<Any?>(null)
    val startupState: StateFlow<Any?> = _startupState.asStateFlow()

    override fun getScreenName(): String = "home"

    override fun getScreenCategory(): String = "splash"


}
