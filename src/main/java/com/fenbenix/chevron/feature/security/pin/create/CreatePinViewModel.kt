/*
 * Runs a two-step PIN creation flow. The PIN and its confirmation are separate state flows, each
 * registered with a PinCodeValidator through onPropertyChanged, and a two-position switcher moves
 * between the steps. submitPin sends the PIN through PinApi, keeps it in PinRuntimeHolder, marks
 * the stored user as having a PIN, clears the PIN hint and then publishes an event carrying the
 * PIN. On failure it returns the flow to the first step and either shows the error inline or hands
 * it to handleException with a retry.
 */
package com.fenbenix.chevron.feature.security.pin.create

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.PinRuntimeHolder
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PinApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.utils.custom.SwitcherController
import com.fenbenix.chevron.utils.onPropertyChanged
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.base.BaseFenbenixEvent
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel
import com.fenbenix.core.utils.BiometricController
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CreatePinViewModel
@Inject constructor(
    localUserHelper: LocalUserHelper,
    private val pinApi: PinApi,
    val biometricController: BiometricController
) : BaseChevronViewModel(localUserHelper) {

    // Holds null until submitPin succeeds, then an Event wrapping the submitted PIN.
    private val pinSetEventState = MutableStateFlow<Event<String>?>(null)
    val pinSetEventFlow = pinSetEventState.asStateFlow()
    internal val pinError = MutableStateFlow<StringFormatter?>(null)
    val pinErrorFlow = pinError.asStateFlow()

    internal val pinCode = MutableStateFlow("").apply {
        // The validator gets 0 here and 1 on confirmPinCode, which is the only difference between
        // the two registrations.
        onPropertyChanged(viewModelScope, PinCodeValidator(this@CreatePinViewModel, 0))
    }
    val pinCodeFlow = pinCode.asStateFlow()
    internal val confirmPinCode = MutableStateFlow("").apply {
        onPropertyChanged(viewModelScope, PinCodeValidator(this@CreatePinViewModel, 1))
    }
    val confirmPinCodeFlow = confirmPinCode.asStateFlow()
    val pinEntry = MutableStateFlow("")
    val pinEntryFlow = pinEntry.asStateFlow()
    // Has one position per PIN step, and resetPinCreation moves it back with previous().
    val pinSwitcher = SwitcherController(2)
    internal var pinScreenCategory = "pinCodeCreate"

    // Is true only when a current user exists, has never set useBiometric, and secure auth is
    // available. A missing user gives null, which compares as false.
    suspend fun promptEnableBiometric() = localUserHelper.objectBox.getCurrentUserEncrypted()?.let {
        it.useBiometric == null && biometricController.isSecureAuthAvailable()
    } == true

    // Loading is cleared on every path. Force-upgrade and network failures go to the base handler
    // with onRetry, and every other error appears as pinError.
    override fun handleException(exception: FenbenixException, onRetry: (() -> Unit)?) {
        isLoading.value = false
        if (exception.hasForceUpgradeError() || exception == FenbenixException.NETWORK_FAIL) {
            super.handleException(exception, onRetry)
        } else {
            pinError.value = exception.firstErrorMsg
        }
    }

    // The validators ask for a vibration when a PIN is rejected.
    internal fun requestVibration() = navigationEvents.tryEmit(Event(BaseFenbenixEvent.VibrationRequested))

    override fun getScreenCategory() = pinScreenCategory

    override fun getScreenName() = "pinCode"

    // Clears the entry, steps the switcher back and restores the create category before tracking
    // the screen again.
    fun resetPinCreation() {
        pinEntry.value = ""
        pinSwitcher.previous()
        pinScreenCategory = "pinCodeCreate"
        localUserHelper.analyticsHelper.trackScreen(createScreenData(), null)
    }

    fun submitPin(pin: String) {
        isLoading.value = true
        localUserHelper.appScope.launch {
            try {
                pinApi.setPin(pin)
                // Is reached only if setPin returned without throwing, so the runtime PIN matches
                // the server.
                PinRuntimeHolder.pin = pin
                //Update in local db that the user has set their pin
                val user: User? = localUserHelper.objectBox.getCurrentUserEncrypted()
                // With no current user, the local flag update is skipped.
                user?.apply {
                    isPinExist = true
                    localUserHelper.saveUser(this)
                }
                requestKeyboard(BaseFenbenixPhoneViewModel.KeyboardState.HIDE)
                localUserHelper.preferencesHelper.setPinHint("")
                isLoading.value = false
                pinSetEventState.value = if (pin != null) Event(pin) else null
            } catch (t: FenbenixException) {
                isLoading.value = false
                // Clears the first PIN and returns to step one, so both entries must be typed
                // again.
                this@CreatePinViewModel.pinCode.value = ""
                resetPinCreation()
                when (t.firstErrorCode) {
                    // These four codes show their message inline without a retry. Any other code
                    // goes to handleException with a retry that resubmits the same PIN.
                    5019, 5020, 5022, 5023 -> {
                        pinError.value = t.firstErrorMsg
                    }
                    else -> handleException(t) { this@CreatePinViewModel.submitPin(pin) }
                }
            }

        }
    }
}
