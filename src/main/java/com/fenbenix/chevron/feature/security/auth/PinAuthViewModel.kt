/*
 * Holds the PIN entry state and verifies the PIN with PinApi once it reaches four characters. The
 * UI feeds keystrokes through onPinChange into pinCode, and the listener in init clears any error
 * and starts verification in a coroutine. On success it hides the keyboard, emits the PIN as an
 * event and goes back. On failure it clears the input and maps the error code to a message, to a
 * local PIN reset plus a failure event, or to generic handling with a retry.
 */
package com.fenbenix.chevron.feature.security.auth

import androidx.lifecycle.viewModelScope
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PinApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.onPropertyChanged
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class PinAuthViewModel @Inject constructor(
    localUserHelper: LocalUserHelper, private val pinApi: PinApi
) : BaseChevronViewModel(localUserHelper) {

    internal val subtitle = MutableStateFlow(R.string.enter_your_pin_subtitle)
    val subtitleFlow = subtitle.asStateFlow()

    /**
     * Stays null until the first successful verification.
     */
    private val pinValidated = MutableStateFlow<Event<String>?>(null)
    val pinValidatedFlow = pinValidated.asStateFlow()

    private val errorMessage = MutableStateFlow<StringFormatter?>(null)
    val errorMessageFlow = errorMessage.asStateFlow()

    /**
     * Every write here drives the verification listener in init.
     */
    internal val pinCode = MutableStateFlow("")
    val pinCodeFlow = pinCode.asStateFlow()

    private val failureEvent = MutableStateFlow<Event<FenbenixError>?>(null)
    val failureEventFlow = failureEvent.asStateFlow()

    private val resetEvent = MutableStateFlow<Event<FenbenixError>?>(null)
    val resetEventFlow = resetEvent.asStateFlow()

    init {
        pinCode.onPropertyChanged(viewModelScope) {
            // An empty PIN skips everything, so clearing the input after a failure neither
            // verifies nor wipes the error message set below.
            val length = pinCodeFlow.value.length
            if (length > 0) {
                errorMessage.value = null
                // A complete PIN has four digits; verify it right away
                if (length == 4) {
                    // The PIN is captured before launching, so the request and the retry use the
                    // value that reached four digits, such as "1234", even if pinCode changes
                    // during the call.
                    val pin = pinCodeFlow.value
                    isLoading.value = true
                    launchMain {
                        try {
                            pinApi.verifyPin(pin)
                            requestKeyboard(BaseFenbenixPhoneViewModel.KeyboardState.HIDE)
                            pinValidated.value = Event(pin)
                            sendBackPressed()
                        } catch (e: FenbenixException) {
                            // The cleared value has length 0, so the listener ignores it and the
                            // error set next stays visible.
                            pinCode.value = ""
                            when (e.errors.firstOrNull()?.code) {
                                // For 5020 and 5023, the server's own first error message is
                                // shown.
                                5020, 5023 -> errorMessage.value = e.firstErrorMsg
                                5031 -> {
                                    errorMessage.value =
                                        StringFormatter(R.string.incorrect_pin_try_again_or_reset)
                                }
                                5032 -> {
                                    errorMessage.value =
                                        StringFormatter(R.string.incorrect_pin)
                                    // For 5032, the stored PIN is cleared locally and the first
                                    // error goes to the UI as a failure event.
                                    localUserHelper.resetPin()
                                    failureEvent.value = Event(e.errors.first())
                                }
                                // The retry puts the same PIN back, which sends it for verification again.
                                else -> handleException(e) { pinCode.value = pin }
                            }
                        } finally {
                            // Loading ends on success and on every failure. Exceptions other than
                            // FenbenixException still pass through here before propagating.
                            isLoading.value = false
                        }
                    }
                }
            }
        }
    }

    /**
     * A fifth character is never verified, because only a length of exactly four triggers the
     * request.
     */
    fun onPinChange(value: String) {
        pinCode.value = value
    }

    override fun getScreenName() = "pinCode"

    override fun getScreenCategory() = "pinCodeEnter"
}
