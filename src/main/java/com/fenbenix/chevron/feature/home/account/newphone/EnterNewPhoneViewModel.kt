/*
 * Holds the new-phone screen state and the event flows the activity observes. The action handler
 * writes mutableState and mutableConfirmEvent directly. requestOtp reads the current phone, asks
 * AuthApi for an SMS code in update-identifier mode, and then emits an OtpRequest carrying that
 * same phone.
 */
package com.fenbenix.chevron.feature.home.account.newphone

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.type.Mode
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.JvmInline
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EnterNewPhoneViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi
) : BaseChevronViewModel(localUserHelper) {
    val mutableState = MutableStateFlow(EnterNewPhoneState())
    val state = mutableState.asStateFlow()

    /**
     * Stays null until the handler gets a confirm whose state passes validation.
     */
    val mutableConfirmEvent = MutableStateFlow<Event<Unit>?>(null)
    val confirmEvent = mutableConfirmEvent.asStateFlow()

    private val mutableOtpRequest = MutableStateFlow<Event<OtpRequest>?>(null)
    val otpRequest = mutableOtpRequest.asStateFlow()

    override fun getScreenName(): String = "changePhone"
    override fun getScreenCategory(): String = "enterNewPhone"

    fun requestOtp() {
        viewModelScope.launch {
            try {
                val phone = mutableState.value.phone
                authApi.requestSmsOtp(phone, mode = Mode.UPDATE_IDENTIFIER)
                // The OTP event is emitted only after the request succeeds. A FenbenixException skips
                // it and reaches handleError, whose retry reruns requestOtp with the current
                // phone.
                mutableOtpRequest.value = Event(OtpRequest(phone))
                // Only the success path clears isLoading here, and the catch block does not touch
                // it.
                isLoading.value = false
            } catch (e: FenbenixException) {
                handleError(e) { requestOtp() }
            }
        }
    }

    /**
     * Carries the phone string that the SMS code was requested for.
     */
    @JvmInline value class OtpRequest(val identifier: String)
}
