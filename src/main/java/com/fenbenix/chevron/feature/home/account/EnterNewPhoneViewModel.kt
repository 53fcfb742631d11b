/*
 * Holds the new-phone form state: each edit to phoneNumber re-validates the sanitized digits into
 * validPhone. requestOtpCall asks AuthApi for an SMS code in UPDATE_IDENTIFIER mode and, on
 * success, posts an OtpRequest event with the identifier and clears loading. A FenbenixException
 * goes to handleError along with a retry lambda.
 */
package com.fenbenix.chevron.feature.home.account

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.type.Mode
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.extensions.isValidPhone
import com.fenbenix.utils.extensions.phoneSanitizer

import kotlinx.coroutines.launch

class EnterNewPhoneViewModel(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
) : BaseChevronViewModel(localUserHelper) {

    val phoneNumber = ObservableField("")
    val validPhone = ObservableBoolean(false)
    /**
     * Writable only here; other classes see it through publicStateLiveData.
     */
    private val stateLiveData = MutableLiveData<Boolean>()
    val publicStateLiveData: LiveData<Boolean> = stateLiveData

    // One-shot event for the fragment once the OTP has been requested
    private val otpRequestEvent = MutableLiveData<Event<OtpRequest>>()
    val publicOtpRequestEvent: LiveData<Event<OtpRequest>> = otpRequestEvent

    init {
        // Validate the last 10 sanitized digits as the user types
        phoneNumber.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // get() can return null, and then validPhone keeps its previous value.
                phoneNumber.get()?.let {
                    // takeLast keeps only the trailing ten characters: if sanitizing leaves
                    // 15551234567, the check sees 5551234567, and shorter input is kept whole.
                    val phone = it.replace(phoneSanitizer, "").takeLast(10)
                    val isValid = phone.isValidPhone()
                    validPhone.set(isValid)
                }
            }
        })
    }

    override val screen: String
        get() = "enterNewPhone"

    override val flow: String
        get() = "changePhone"

    fun requestOtpCall(identifier: String) {
        viewModelScope.launch {
            try {
                authApi.requestSmsOtp(identifier, Mode.UPDATE_IDENTIFIER)
                // postValue queues the value for the main thread, so observers get it
                // asynchronously.
                otpRequestEvent.postValue(
                    Event(
                        OtpRequest(identifier = identifier)
                    )
                )
                // Reached only when requestSmsOtp returns without throwing; the error path does
                // not touch loading here.
                loading.value = false
            } catch (e: FenbenixException) {
                // The lambda repeats the request with the same identifier, which starts a new
                // coroutine.
                handleError(e) { requestOtpCall(identifier) }
            }
        }
    }

    @JvmInline
    value class OtpRequest(val identifier: String)
}
