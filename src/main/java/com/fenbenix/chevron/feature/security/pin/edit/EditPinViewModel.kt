package com.fenbenix.chevron.feature.security.pin.edit

import androidx.lifecycle.viewModelScope
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PinApi
import com.fenbenix.chevron.data.clearAuthRuntimeStorage
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.custom.SwitcherController
import com.fenbenix.chevron.utils.onPropertyChanged
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EditPinViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val pinApi: PinApi
) : BaseChevronViewModel(localUserHelper) {

    private val errorMessage = MutableStateFlow<StringFormatter?>(null)
    val errorMessageFlow = errorMessage.asStateFlow()

    val existingPinInput = MutableStateFlow("").apply {
        onPropertyChanged(viewModelScope) {
            // Editing any of the three inputs hides the current error.
            errorMessage.value = null
        }
    }
    val existingPinInputFlow = existingPinInput.asStateFlow()

    val confirmPinInput = MutableStateFlow("").apply {
        onPropertyChanged(viewModelScope) {
            errorMessage.value = null
        }
    }
    val confirmPinInputFlow = confirmPinInput.asStateFlow()

    val newPinInput = MutableStateFlow("").apply {
        onPropertyChanged(viewModelScope) {
            errorMessage.value = null
        }
    }
    val newPinInputFlow = newPinInput.asStateFlow()

    private var existingPin: String = ""

    val pinCreateEnabled = MutableStateFlow(false)
    val pinCreateEnabledFlow = pinCreateEnabled.asStateFlow()

    val pinChangingState = MutableStateFlow(false)
    val pinChangingStateFlow = pinChangingState.asStateFlow()

    val switcher = SwitcherController(3)

    val pinUpdatedEvent = MutableStateFlow<Event<Unit>?>(null)
    val pinUpdatedEventFlow = pinUpdatedEvent.asStateFlow()

    val resetPinEvent = MutableStateFlow<Event<FenbenixError>?>(null)
    val resetPinEventFlow = resetPinEvent.asStateFlow()

    val incorrectPinEvent = MutableStateFlow<Event<FenbenixError>?>(null)
    val incorrectPinEventFlow = incorrectPinEvent.asStateFlow()

    override var screenName: String = "pinCodeEnter"

    fun verifyExistingPin(pin: String) {
        viewModelScope.launch {
            try {
                pinApi.verifyPin(pin)
                // Store verified PIN to be used in change PIN flow
                existingPin = pin
                switcher.next()
                screenName = "morePreferencesPinEditCreate"
                localUserHelper.analyticsHelper.logScreenView(getScreenData(), null)
            } catch (it: FenbenixException) {
                // Only the field is cleared. existingPin keeps its last verified value, and the
                // retry resends the same pin.
                existingPinInput.value = ""
                handleError(it) {
                    verifyExistingPin(pin)
                }
            } finally {
                isLoading.value = false
            }
        }
    }

    private fun resetPin() {
        viewModelScope.launch {
            try {
                pinApi.resetPin()
                pinApi.setPin(newPinInput.value)
                pinUpdatedEvent.value = Event(Unit)
                localUserHelper.resetPin()
                clearAuthRuntimeStorage()
            } catch (it: FenbenixException) {
                newPinInput.value = ""
                clearConfirmPin()
                switcher.reset()
                screenName = "morePreferencesPinEditCreate"
                localUserHelper.analyticsHelper.logScreenView(getScreenData(), null)
                handleError(it) {
                    resetPin()
                }
            } finally {
                isLoading.value = false
            }
        }
    }

    fun changePin() {
        isLoading.value = true
        errorMessage.value = null
        // Runs in localUserHelper.scope instead of viewModelScope, so the change request is not
        // cancelled when viewModelScope is.
        localUserHelper.scope.launch {
            try {
                pinApi.changePin(existingPin, newPinInput.value)
                // This is emitted before the local PIN and auth storage are cleared, so observers
                // may react before that cleanup finishes.
                pinUpdatedEvent.value = Event(Unit)
                // A null result skips the save. Otherwise the stored user's PIN is blanked before
                // saving, so the old PIN is not kept locally.
                localUserHelper.objectBox.clearStoredPins()?.also { user ->
                    user.pin = ""
                    localUserHelper.saveUser(user)
                }
                clearAuthRuntimeStorage()
            } catch (it: FenbenixException) {
                // On failure the new and confirm entries are wiped and the switcher is reset, so
                // both must be typed again. existingPin is kept for the retry.
                newPinInput.value = ""
                clearConfirmPin()
                switcher.reset()
                screenName = "morePreferencesPinEditCreate"
                localUserHelper.analyticsHelper.logScreenView(getScreenData(), null)
                handleError(it) {
                    changePin()
                }
            } finally {
                isLoading.value = false
            }
        }
    }

    fun startPinCreation(isPinChanging: Boolean) {
        if (isPinChanging) pinChangingState.value = true
        errorMessage.value = null
        // Drops any earlier verified PIN, so creation never carries one over.
        existingPin = ""
        pinCreateEnabled.value = true
        switcher.next()
        screenName = "morePreferencesPinEditCreate"
        localUserHelper.analyticsHelper.logScreenView(getScreenData(), null)
    }

    fun clearConfirmPin() {
        confirmPinInput.value = ""
    }

    override fun isBiometric() = pinChangingState.value

    override fun getParentScreenName(): String {
        return "pinCode"
    }

    override fun handleError(it: FenbenixException, retryCallback: (() -> Unit)?) {
        // Only the first error's code picks the branch. An empty error list gives null and falls
        // through to the base handler.
        val errorCode = it.errors.firstOrNull()?.code
        when (errorCode) {
            in setOf(5022, 5020, 5019, 5023) -> {
                errorMessage.value = it.firstErrorMsg
            }
            5031 -> {
                errorMessage.value = StringFormatter(
                    R.string.incorrect_pin_try_again_or_reset,
                    emptyArray()
                )
                // first() cannot throw here, because this branch is only reached when the first
                // error exists and has code 5031.
                resetPinEvent.value = it.errors.first()?.let(::Event)
            }
            5032 -> {
                errorMessage.value = StringFormatter(
                    R.string.incorrect_pin,
                    emptyArray()
                )
                incorrectPinEvent.value = it.errors.first()?.let(::Event)
            }
            else -> super.handleError(it, retryCallback)
        }
    }
}
