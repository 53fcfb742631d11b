/*
 * Holds the state of the card confirmation screen and sends its request to the payment-methods
 * API. Two listeners registered in init chain the state: new card data picks the selected phone,
 * and the selected phone sets the last four digits. continuePlcc calls the API and, on success,
 * emits a VerifyCardRequest holding the current last four digits. Failures pass to handleError
 * with a retry lambda. callUs lets the user change the selected phone.
 */
package com.fenbenix.chevron.feature.home.account.card

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.PlccOtpChannel
import com.fenbenix.chevron.model.payment.PlccData
import com.fenbenix.chevron.utils.onPropertyChanged
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ConfirmPlccViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val payMethodsApi: PayMethodsApi
) : BaseChevronViewModel(localUserHelper), SelectPhoneNumberHostViewModel {

    /**
     * Writing this value fires the first listener in init, which fills the phone-related state.
     */
    internal val mutableCardData = MutableStateFlow<PlccData?>(null)
    private val mutableMultiplePhones = MutableStateFlow(false)
    val multiplePhones: StateFlow<Boolean> = mutableMultiplePhones.asStateFlow()
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    private val mutableSelectedPhone = MutableStateFlow<String?>(null)
    val selectedPhone: StateFlow<String?> = mutableSelectedPhone.asStateFlow()
    private val mutableLast4PhoneDigits: MutableStateFlow<String> = MutableStateFlow("")
    val last4PhoneDigits: StateFlow<String> = mutableLast4PhoneDigits.asStateFlow()

    private val mutableVerifyCardRequest = MutableStateFlow<Event<VerifyCardRequest>?>(null)
    val verifyCardRequest: StateFlow<Event<VerifyCardRequest>?> =
        mutableVerifyCardRequest.asStateFlow()

    internal val mutableSelectPhoneRequest = MutableStateFlow<Event<SelectPhoneRequest>?>(null)
    val selectPhoneRequest: StateFlow<Event<SelectPhoneRequest>?> = mutableSelectPhoneRequest.asStateFlow()

    init {
        mutableCardData.onPropertyChanged(viewModelScope) {
            // Null card data or a null phone list leaves the earlier phone state unchanged. For
            // example, ["5551234567", "5559876543"] gives multiplePhones true and selects
            // "5551234567".
            mutableCardData.value?.phoneNumbers?.let {
                mutableMultiplePhones.value = it.size > 1
                mutableSelectedPhone.value = it.first()
            }
        }

        mutableSelectedPhone.onPropertyChanged(viewModelScope) {
            mutableSelectedPhone.value?.let {
                // For example, "5551234567" becomes "4567". takeLast keeps a number shorter than
                // four characters whole.
                mutableLast4PhoneDigits.value = it.takeLast(4)
            }
        }
    }

    fun continuePlcc(data: PlccData, otpSession: String, channel: PlccOtpChannel) {
        isLoading.value = true
        launchMain {
            try {
                payMethodsApi.continueLinkPlccP97(
                    data.correlationId,
                    otpSession,
                    channel,
                    data.cardType
                )
                // The qualified this is needed because the local val of the same name shadows the
                // property. The value is read after the API call returns, so it reflects the phone
                // selected at that moment.
                val last4PhoneDigits = this@ConfirmPlccViewModel.last4PhoneDigits.value
                mutableVerifyCardRequest.value = Event(VerifyCardRequest(last4PhoneDigits))
            } catch (e: FenbenixException) {
                // The retry lambda repeats the whole call with the same arguments.
                handleError(e) { continuePlcc(data, otpSession, channel) }
            } finally {
                // Runs on success and on every exception, so loading is cleared even when the
                // error is not a FenbenixException.
                isLoading.value = false
            }
        }
    }

    override fun getScreenName(): String = "paymentMethods"

    override fun getScreenCategory(): String = "confirmPlccOtpChannel"

    override fun callUs(number: String) {
        // Setting the selection also updates last4PhoneDigits through the init listener. Only the
        // last four digits are sent to analytics.
        mutableSelectedPhone.value = number
        localUserHelper.analyticsHelper.logClick(
            CoreAnalytics.ClickType.BUTTON,
            number.takeLast(4),
            "confirmPlccOtpChannel"
        )
    }

    override fun handleErrorNavigation(e: FenbenixError, showDialog: Boolean): Boolean {
        // The base handler gets the first chance. Code -4 finishes the screen only when the base
        // handler did not consume the error.
        if (super.handleErrorNavigation(e, showDialog)) return true
        return when (e.code) {
            -4 -> {
                sendFinishRequested()
                true
            }
            else -> {
                false
            }
        }
    }

    @JvmInline
    value class SelectPhoneRequest(val selectedPhone: String)

    @JvmInline
    value class VerifyCardRequest(val last4PhoneDigits: String)
}
