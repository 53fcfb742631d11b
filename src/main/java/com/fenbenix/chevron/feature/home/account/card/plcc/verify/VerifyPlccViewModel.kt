package com.fenbenix.chevron.feature.home.account.card.plcc.verify

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.payment.PlccData
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class VerifyPlccViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val payMethodsApi: PayMethodsApi
) : BaseChevronViewModel(localUserHelper) {

    private val _state = MutableStateFlow(VerifyPlccState())
    val uiState: StateFlow<VerifyPlccState> = _state.asStateFlow()

    private val payMethodEvent = MutableStateFlow<Event<PayMethod>?>(null)
    val payMethodEventFlow: StateFlow<Event<PayMethod>?> = payMethodEvent.asStateFlow()

    fun finalizePlcc(
        otpNumber: String, plccData: PlccData
    ) {
        // Skips the call while a request is running, so repeated taps send only one finalize
        // request. The flag is set before launching, so a second call made at once is also
        // rejected.
        if (_state.value.isLoading) return
        _state.update { it.copy(isLoading = true) }
        launchMain {
            try {
                val payMethod = payMethodsApi.finalizeLinkPlccP97(otpNumber, plccData)
                localUserHelper.addPaymentMethod(payMethod)
                trackPaymentMethodAdded(payMethod)
                // Only PLCC and PLCC_VISA set analytics tags. Any other card type is linked
                // without one.
                if (plccData.cardType == PayMethodType.PLCC) {
                    localUserHelper.analyticsHelper.logEvent("PlccLinked", mapOf("PlccLinked" to "Opt-in"))
                    Salesforce.setAttribute("PlccLinked", "Opt-in")
                    localUserHelper.analyticsHelper.salesforce.setTag("linked-plcc", true)
                } else if(plccData.cardType == PayMethodType.PLCC_VISA){
                    localUserHelper.analyticsHelper.salesforce.setTag("ChevronVisaLinked", true)
                }
                // Emitted last, after the local user and analytics are updated, so collectors see
                // the final state.
                payMethodEvent.value = Event(payMethod)
            } catch (e: FenbenixException) {
                handleError(e) {
                    // The retry resends the same OTP and card data.
                    finalizePlcc(otpNumber, plccData)
                }
            } finally {
                // Runs on success, on FenbenixException and on any other exception, so isLoading is
                // always cleared.
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    /** The typed code replaces the last one and clears its error. */
    fun onCodeChanged(code: String) {
        _state.update { it.copy(code = code, otpError = null) }
    }

    override fun handleException(e: FenbenixException, apiCall: (() -> Unit)?) {
        // Error 5038 clears the OTP error text before the common handling
        if (e.firstErrorCode == 5038) {
            _state.update {
                it.copy(
                    otpError = ""
                )
            }
        }
        super.handleException(e, apiCall)
    }


    override fun getScreenCategory(): String = "verifyPlccOtp"

    override fun getScreenName(): String = "paymentMethods"

}
