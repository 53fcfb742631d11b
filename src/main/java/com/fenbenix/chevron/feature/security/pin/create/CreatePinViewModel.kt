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
import com.fenbenix.core.base.BaseFenbenixPhoneViewModel
import com.fenbenix.core.utils.BiometricController
import com.fenbenix.core.utils.Event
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

    private val pinSetEventState = MutableStateFlow<Event<String>?>(null)
    val pinSetEventFlow = pinSetEventState.asStateFlow()
    private val pinErrorState = MutableStateFlow<String?>(null)
    val pinErrorFlow = pinErrorState.asStateFlow()

    private val pinCode = MutableStateFlow("").apply {
        onPropertyChanged(viewModelScope, PinCodeValidator(this@CreatePinViewModel, 0))
    }
    val pinCodeFlow = pinCode.asStateFlow()
    private val confirmPinCode = MutableStateFlow("").apply {
        onPropertyChanged(viewModelScope, PinCodeValidator(this@CreatePinViewModel, 1))
    }
    val confirmPinCodeFlow = confirmPinCode.asStateFlow()
    val pinEntry = MutableStateFlow("")
    val pinEntryFlow = pinEntry.asStateFlow()
    // Two steps: create, then confirm.
    val pinSwitcher = SwitcherController(2)
    private var screenCategory = "pinCodeCreate"

    // True only when a stored user exists, has never chosen about biometrics (useBiometric is
    // null), and biometrics are available; a missing user gives false.
    suspend fun promptEnableBiometric() = localUserHelper.objectBox.getUser()?.let {
        it.useBiometric == null && biometricController.isBiometricAvailable()
    } == true

    override fun handleError(exception: FenbenixException, action: () -> Unit) {
        isLoading.value = false
        // Force-upgrade and network failures use the base handling; any other error is shown
        // inline instead.
        if (exception.hasForceUpgradeError() || exception == FenbenixException.NETWORK_FAIL) {
            super.handleError(exception, action)
        } else {
            pinErrorState.value = exception.firstErrorMsg
        }
    }

    override fun getScreenCategory() = screenCategory

    override fun getScreenName() = "pinCode"

    fun resetPinCreation() {
        pinEntry.value = ""
        pinSwitcher.reset()
        screenCategory = "pinCodeCreate"
        localUserHelper.analyticsHelper.logScreenView(createScreenData(), null)
    }

    fun submitPin(pin: String) {
        isLoading.value = true
        // Runs on localUserHelper's scope rather than viewModelScope, so the request's lifetime is
        // not tied to this view model.
        localUserHelper.coroutineScope.launch {
            try {
                pinApi.setPin(pin)
                // The pin is held at runtime only after the server has accepted it.
                PinRuntimeHolder.setPin(pin)
                //Update in local db that the user has set their pin
                val user: User? = localUserHelper.objectBox.getUser()
                user?.apply {
                    pinExist = true
                    localUserHelper.saveUser(this)
                }
                requestKeyboard(BaseFenbenixPhoneViewModel.KeyboardState.HIDE)
                localUserHelper.preferencesHelper.setPinHint("")
                isLoading.value = false
                pinSetEventState.value = if (pin != null) Event(pin) else null
            } catch (t: FenbenixException) {
                isLoading.value = false
                // On failure, the pin is cleared and the switcher is reset, so the user starts
                // again from the create step.
                this@CreatePinViewModel.pinCode.value = ""
                resetPinCreation()
                when (t.firstErrorCode) {
                    // These codes show their message inline through pinErrorFlow; any other code
                    // goes to handleError with a retry that resubmits the same pin.
                    5019, 5020, 5022, 5023 -> {
                        pinErrorState.value = t.firstErrorMsg
                    }
                    else -> handleError(t) { this@CreatePinViewModel.submitPin(pin) }
                }
            }

        }
    }
}
