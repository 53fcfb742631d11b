/*
 * Drives the one-time-code screen for phone enrollment and phone-number change, turning a typed,
 * set or clipboard-copied six-character code into a server verification call. Values set on _otp
 * reach autoFillOtp through the onPropertyChanged hook, and submitOtp then routes by flowType to
 * verifyOtp or verifyChangePhoneOtp. The isLoading flag acts as a guard: each request method
 * returns early while it is true and sets it before launching. Outcomes reach the UI as Event
 * values in state flows. Codes the server rejects are remembered so clipboard changes do not
 * resubmit them, until resendCode clears that set.
 */
package com.fenbenix.chevron.feature.common.code

import android.content.ClipboardManager
import androidx.lifecycle.viewModelScope
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.repository.RuntimeRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.type.Mode
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.onPropertyChanged
import com.fenbenix.utils.extensions.tryOn
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel.KeyboardState
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.disallowedCharsRegex
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * When no ClipboardManager is supplied, clipboard pasting does nothing, because
 * pasteOtpFromClipboard returns at its first null check.
 */
@HiltViewModel
class CodeViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
    internal val clipboardManager: ClipboardManager?,
    private val inAuthHelper: InAuthHelper,
    private val runtimeRepository: RuntimeRepository,
    private val locationHelper: LocationHelper,
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Carries the server's showCompleteProfileScreen flag from a successful enrollment
     * verification.
     */
    data class CodeConfirmed(val showCompleteProfile: Boolean)

    /**
     * Stays null until the first successful enrollment verification.
     */
    private val _confirmed = MutableStateFlow<Event<CodeConfirmed>?>(null)
    val confirmed: StateFlow<Event<CodeConfirmed>?> = _confirmed.asStateFlow()

    private val _changePhoneDone = MutableStateFlow<Event<Unit>?>(null)
    val changePhoneDone: StateFlow<Event<Unit>?> = _changePhoneDone.asStateFlow()

    private val _resendDone = MutableStateFlow<Event<Unit>?>(null)
    val resendDone: StateFlow<Event<Unit>?> = _resendDone.asStateFlow()

    /**
     * Chooses the verify endpoint, the analytics screen names and the SMS mode in resendCode, so
     * set it before any code is submitted.
     */
    var flowType: CodeFlowType = CodeFlowType.ENROLLMENT
    var identifier: String = ""
    var phoneNumber: String = ""

    internal val _message = MutableStateFlow(StringFormatter(""))
    val message: StateFlow<StringFormatter> = _message.asStateFlow()

    /**
     * Setting a code here can trigger a submit, but autoFillOtp ignores anything that is not
     * exactly six characters, including the empty string written after errors.
     */
    internal val _otp = MutableStateFlow("").apply {
        onPropertyChanged(viewModelScope) { autoFillOtp(it) }
    }
    val otp: StateFlow<String> = _otp.asStateFlow()

    /**
     * Has no replay, so a focus request emitted while nothing is collecting is lost.
     */
    private val _focusRequest = MutableSharedFlow<Unit>()
    val focusRequest: SharedFlow<Unit> = _focusRequest.asSharedFlow()

    // Offers a code copied to the clipboard for auto-fill
    internal val clipChangedListener =
        ClipboardManager.OnPrimaryClipChangedListener { pasteOtpFromClipboard() }

    // Codes the server already rejected, so they are not auto-filled again from the clipboard
    internal val rejectedOtps = HashSet<String>()

    override fun getScreenName(): String =
        if (flowType == CodeFlowType.ENROLLMENT) "enrollment" else "changePhone"
    override fun getScreenCategory(): String =
        if (flowType == CodeFlowType.ENROLLMENT) "enrollEnterOtp" else "changePhoneOtp"

    /**
     * For example, a clip of " 123456\n" is trimmed and filtered to "123456", which has six
     * characters and is submitted unless it is already in rejectedOtps.
     */
    fun pasteOtpFromClipboard() {
        if (isLoading.value) return
        val clip = clipboardManager?.primaryClip ?: return
        if (clip.itemCount <= 0) return
        val code = clip.getItemAt(0)?.text?.toString()?.trim()?.replace(disallowedCharsRegex, "")
        if (code == null || code.length != 6) return
        if (code in rejectedOtps) return
        autoFillOtp(code)
    }

    fun autoFillOtp(code: String) {
        if (isLoading.value || code.length != 6) return
        _otp.value = code
        _message.value = StringFormatter("")
        submitOtp(code)
    }

    /**
     * A blank code is handled like a rejected one: the input is reset, the keyboard is shown and
     * the invalid-code message appears, with no network call.
     */
    internal fun submitOtp(code: String) {
        if (code.isBlank()) {
            val msg = StringFormatter(R.string.invalid_otp_code_4005_msg)
            isLoading.value = false
            _otp.value = ""
            requestKeyboard(KeyboardState.SHOW)
            _message.value = msg
            return
        }
        if (flowType == CodeFlowType.CHANGE_PHONE) {
            verifyChangePhoneOtp(identifier, code)
            return
        }
        verifyOtp(identifier, code)
    }

    /**
     * Later calls return early while a request is running. On failure, the retry passed on re-runs
     * this method with the same identifier and code.
     */
    fun verifyOtp(identifier: String, otp: String) {
        if (isLoading.value) return
        isLoading.value = true
        requestKeyboard(KeyboardState.HIDE)
        launchMain {
            try {
                val payload = inAuthHelper.getLogPayload()
                // Read before the call and cleared only at the end of the success path, so a
                // failed attempt keeps the token for a retry.
                val giftCardToken =
                    localUserHelper.preferencesHelper.giftCardProvisionToken

                val result = authApi.verifyPhoneByOtp(identifier, otp, payload, giftCardToken)
                // Tokens are saved before getLoginInfo, and any FenbenixException below clears them
                // again.
                localUserHelper.saveTokens(result.tokens)
                val location = locationHelper.getLastKnownLocation()
                authApi.getLoginInfo(location)
                // Confirmation is published only after getLoginInfo succeeds. If that call throws
                // a FenbenixException, the saved tokens are cleared and no event is sent.
                _confirmed.value = Event(CodeConfirmed(result.showCompleteProfileScreen))

                val prefs = localUserHelper.preferencesHelper
                val analyticsHelper = localUserHelper.analyticsHelper

                prefs.preferences.edit().putBoolean("WAS_EVER_LOGGED_IN", true).apply()
                // The warm-up and reward fetches are skipped when the server asks for the
                // complete-profile screen.
                if (!result.showCompleteProfileScreen) {
                    tryOn { runtimeRepository.warmUp() }
                    tryOn { authApi.getGroceryRewardsAndSurveys() }
                }
                analyticsHelper.trackLoginSuccess()
                analyticsHelper.trackEvent("enrollment_otp_success")
                prefs.giftCardProvisionToken = ""
            } catch (e: FenbenixException) {
                localUserHelper.clearTokens()
                handleVerifyError(otp, e) { verifyOtp(identifier, otp) }
            }
        }
    }

    /**
     * The local phone is updated only after the server accepts the new identifier and code. No
     * tokens are involved, so nothing is cleared on failure.
     */
    fun verifyChangePhoneOtp(identifier: String, otp: String) {
        if (isLoading.value) return
        isLoading.value = true
        requestKeyboard(KeyboardState.HIDE)
        launchMain {
            try {
                authApi.editUserIdentifier(identifier, otp)
                localUserHelper.setPhone(identifier)
                _changePhoneDone.value = Event(Unit)
            } catch (e: FenbenixException) {
                handleVerifyError(otp, e) { verifyChangePhoneOtp(identifier, otp) }
            }
        }
    }

    /**
     * Only errors with code 4005 or 4008 add the code to rejectedOtps and use the server message,
     * or the default text when that is null. Any other error goes to handleException with the
     * retry lambda.
     */
    fun handleVerifyError(otp: String, e: FenbenixException, retry: () -> Unit) {
        // 4005 and 4008 mean the entered code was not accepted
        val otpError = e.errors.firstOrNull { it.code == 4005 || it.code == 4008 }
        if (otpError != null) {
            localUserHelper.analyticsHelper.trackEvent("enrollment_otp_fail")
            rejectedOtps.add(otp)
            val msg = otpError.msg ?: StringFormatter(R.string.invalid_otp_code_4005_msg)
            isLoading.value = false
            _otp.value = ""
            requestKeyboard(KeyboardState.SHOW)
            _message.value = msg
            return
        }
        handleException(e, retry)
        // Clears the input after non-code errors, so the autofill hook does not resubmit the old
        // code.
        _otp.value = ""
    }

    /**
     * Unlike the verify methods, this resets isLoading in finally, so it is cleared on success and
     * on failure.
     */
    fun resendCode() {
        if (isLoading.value) return
        _message.value = StringFormatter("")
        requestKeyboard(KeyboardState.HIDE)
        isLoading.value = true
        launchMain {
            try {
                // Uses the update-identifier mode for a phone change and the enrollment mode
                // otherwise, matching the flow that will verify the new code.
                authApi.requestSmsOtp(
                    identifier,
                    if (flowType == CodeFlowType.CHANGE_PHONE) Mode.UPDATE_IDENTIFIER
                    else Mode.PHONE_ENROLLMENT
                )
                // A new code has been sent, so earlier rejections no longer apply to clipboard
                // auto-fill.
                rejectedOtps.clear()
                _otp.value = ""
                _resendDone.value = Event(Unit)
            } catch (e: FenbenixException) {
                handleException(e) { resendCode() }
            } finally {
                isLoading.value = false
            }
        }
    }

    fun requestFocus() {
        viewModelScope.launch {
            _focusRequest.emit(Unit)
        }
    }

    /**
     * Runs rootIndicators ahead of time, in viewModelScope, so it is not tied to the loading
     * guard.
     */
    fun prepareInAuthPayload() {
        viewModelScope.launch {
            inAuthHelper.rootIndicators()
        }
    }

    companion object
}
