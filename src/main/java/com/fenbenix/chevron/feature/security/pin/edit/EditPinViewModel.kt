/*
 * ViewModel for a PIN edit flow of up to three steps: check the current PIN, enter a new one,
 * confirm it. Each input flow notifies its own EditPinHandler, and `switcher` moves between steps,
 * forward on success and back on failure. `verifyExistingPin` keeps the checked PIN in
 * `existingPin`, and `changePin` later sends it with the new PIN. `resetPin` instead resets the
 * PIN on the server and sets the new one. API failures pass through `handleException`, which turns
 * known codes into an error message and possibly a reset or incorrect-PIN event.
 */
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
import com.fenbenix.core.base.BaseFenbenixEvent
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

    internal val errorMessage = MutableStateFlow<StringFormatter?>(null)
    val errorMessageFlow = errorMessage.asStateFlow()

    // Editing any of the three inputs hides the current error; a complete entry is checked.
    val existingPinInput = MutableStateFlow("").apply {
        // The second handler argument tells the inputs apart: 0 for the existing PIN, 2 for the
        // confirmation and 1 for the new PIN, whatever their declaration order.
        onPropertyChanged(viewModelScope, EditPinHandler(this@EditPinViewModel, 0))
    }
    val existingPinInputFlow = existingPinInput.asStateFlow()

    val confirmPinInput = MutableStateFlow("").apply {
        onPropertyChanged(viewModelScope, EditPinHandler(this@EditPinViewModel, 2))
    }
    val confirmPinInputFlow = confirmPinInput.asStateFlow()

    val newPinInput = MutableStateFlow("").apply {
        onPropertyChanged(viewModelScope, EditPinHandler(this@EditPinViewModel, 1))
    }
    val newPinInputFlow = newPinInput.asStateFlow()

    /**
     * Set only after the server accepts the PIN in `verifyExistingPin`, and emptied again by
     * `startPinCreation`.
     */
    internal var existingPin: String = ""

    val pinCreateEnabled = MutableStateFlow(false)
    val pinCreateEnabledFlow = pinCreateEnabled.asStateFlow()

    val pinChangingState = MutableStateFlow(false)
    val pinChangingStateFlow = pinChangingState.asStateFlow()

    /**
     * Sized 3, one position per PIN input.
     */
    val switcher = SwitcherController(3)

    val pinUpdatedEvent = MutableStateFlow<Event<Unit>?>(null)
    val pinUpdatedEventFlow = pinUpdatedEvent.asStateFlow()

    val resetPinEvent = MutableStateFlow<Event<FenbenixError>?>(null)
    val resetPinEventFlow = resetPinEvent.asStateFlow()

    val incorrectPinEvent = MutableStateFlow<Event<FenbenixError>?>(null)
    val incorrectPinEventFlow = incorrectPinEvent.asStateFlow()

    /**
     * Changed as the flow moves, so that `trackScreen(createScreenData(), ...)` reports the
     * current step through `getScreenCategory`.
     */
    internal var pinScreenCategory: String = "pinCodeEnter"

    fun verifyExistingPin(pin: String) {
        viewModelScope.launch {
            try {
                pinApi.verifyPin(pin)
                // Store verified PIN to be used in change PIN flow
                existingPin = pin
                // The PIN is stored before moving on, so the new-PIN step always finds a verified
                // value for `changePin`.
                switcher.next()
                pinScreenCategory = "morePreferencesPinEditCreate"
                localUserHelper.analyticsHelper.trackScreen(createScreenData(), null)
            } catch (it: FenbenixException) {
                // A rejected PIN empties the field so the user types it again from scratch.
                existingPinInput.value = ""
                handleException(it) {
                    verifyExistingPin(pin)
                }
            } finally {
                // Runs after success and failure alike; this method never sets `isLoading` to true
                // itself.
                isLoading.value = false
            }
        }
    }

    internal fun resetPin() {
        viewModelScope.launch {
            try {
                pinApi.resetPin()
                // The server PIN is reset first and then set to the typed new PIN; the success
                // event fires only when both calls succeed.
                pinApi.setPin(newPinInput.value)
                pinUpdatedEvent.value = Event(Unit)
                // Local PIN state and auth runtime storage are cleared only after the server
                // accepted the new PIN.
                localUserHelper.resetPin()
                clearAuthRuntimeStorage()
            } catch (it: FenbenixException) {
                // On failure, both new-PIN fields are emptied and the switcher steps back, so the
                // user enters the new PIN again.
                newPinInput.value = ""
                clearConfirmPin()
                switcher.previous()
                pinScreenCategory = "morePreferencesPinEditCreate"
                localUserHelper.analyticsHelper.trackScreen(createScreenData(), null)
                // The retry callback reruns the whole reset, both API calls included.
                handleException(it) {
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
        // Runs in the helper's `appScope` instead of `viewModelScope`, which is cancelled when the
        // ViewModel is cleared.
        localUserHelper.appScope.launch {
            try {
                pinApi.changePin(existingPin, newPinInput.value)
                pinUpdatedEvent.value = Event(Unit)
                // With no current user stored, nothing is changed locally.
                localUserHelper.objectBox.getCurrentUserEncrypted()?.also { user ->
                    user.pin = ""
                    localUserHelper.saveUser(user)
                }
                clearAuthRuntimeStorage()
            } catch (it: FenbenixException) {
                newPinInput.value = ""
                clearConfirmPin()
                switcher.previous()
                pinScreenCategory = "morePreferencesPinEditCreate"
                localUserHelper.analyticsHelper.trackScreen(createScreenData(), null)
                handleException(it) {
                    changePin()
                }
            } finally {
                isLoading.value = false
            }
        }
    }

    fun startPinCreation(isPinChanging: Boolean) {
        // Only switches `pinChangingState` on; passing false leaves any earlier true value in
        // place.
        if (isPinChanging) pinChangingState.value = true
        errorMessage.value = null
        existingPin = ""
        // Clearing `existingPin` first means this path goes straight to the new-PIN step without a
        // verified old PIN.
        pinCreateEnabled.value = true
        switcher.next()
        pinScreenCategory = "morePreferencesPinEditCreate"
        localUserHelper.analyticsHelper.trackScreen(createScreenData(), null)
    }

    fun clearConfirmPin() {
        confirmPinInput.value = ""
    }

    /**
     * Biometric mode follows `pinChangingState`, so it becomes true once `startPinCreation(true)`
     * has run.
     */
    override fun isBiometric() = pinChangingState.value

    override fun getScreenName(): String {
        return "pinCode"
    }

    override fun getScreenCategory() = pinScreenCategory

    // The validators ask for a vibration when a PIN is rejected.
    internal fun requestVibration() = navigationEvents.tryEmit(Event(BaseFenbenixEvent.VibrationRequested))

    override fun handleException(it: FenbenixException, retryCallback: (() -> Unit)?) {
        // Only the first error's code is checked; an empty error list gives null and falls to the
        // base handler.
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
                // The first error is wrapped and published, replacing any earlier event; a null
                // first error sets the flow to null.
                resetPinEvent.value = it.errors.first()?.let(::Event)
            }
            5032 -> {
                errorMessage.value = StringFormatter(
                    R.string.incorrect_pin,
                    emptyArray()
                )
                incorrectPinEvent.value = it.errors.first()?.let(::Event)
            }
            else -> super.handleException(it, retryCallback)
        }
    }
}
