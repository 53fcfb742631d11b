/*
 * Calls getUserRewardData in the background as soon as the view model is created, only logging
 * failures. It also exposes a GPay-ready flag that stays false until checkGPay runs.
 */
package com.fenbenix.chevron.feature.register.alldone

import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AllDoneViewModel @Inject constructor(
    rewardsApi: RewardsApi,
    localUserHelper: LocalUserHelper,
    ) : BaseChevronViewModel(localUserHelper) {

    init {
        // The result of the call is discarded and any failure is only logged, so the screen
        // behaves the same whether or not the request succeeds.
        mainScope.launch {
            try {
                rewardsApi.getUserRewardData()
            } catch (e: Throwable) {
                // Cancellation is rethrown so that cancelling mainScope stops the coroutine
                // instead of being logged as an error.
                if (e is CancellationException) throw e
                NonFatalLogger.log(e)
            }
        }
    }

    override fun getScreenName(): String = "enrollment"
    override fun getScreenCategory(): String = "enrollAddPaymentPrompt"

    /**
     * Starts false, so collectors see "not ready" until checkGPay finishes; each later call
     * overwrites the value.
     */
    private val gPayReadyState = MutableStateFlow(false)
    val gPayReadyFlow = gPayReadyState.asStateFlow()
    fun checkGPay() {
        mainScope.launch {
            gPayReadyState.value = localUserHelper.hasGPayLocal()
        }
    }

}
