/*
 * Saves the user's biometric choice once the base authentication flow has verified a PIN. The
 * current toggle value is sent to the server, copied onto the locally stored user and, when
 * enabled, the held runtime PIN is passed to storePin. A signup event then tells the screen to
 * advance, while isLoading brackets the work. The coroutine runs in the helper's appScope, not a
 * view-model scope.
 */
package com.fenbenix.chevron.feature.security.biometric

import com.fenbenix.chevron.data.PinRuntimeHolder
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.security.auth.BaseAuthViewModel
import com.fenbenix.chevron.model.UserPreferences
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.BiometricController
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BiometricViewModel @Inject constructor(
    private val authApi: AuthApi,
    localUserHelper: LocalUserHelper,
    biometricController: BiometricController
) : BaseAuthViewModel(localUserHelper, biometricController) {

    private val _signupEvent = MutableStateFlow<Event<Unit>?>(null)
    val signupEvent: StateFlow<Event<Unit>?> = _signupEvent.asStateFlow()

    /**
     * Starts as true and is internal so same-module code can set it; a null value is later treated
     * as disabled.
     */
    internal val _biometricEnabledState = MutableStateFlow<Boolean?>(true)
    val biometricEnabledState: StateFlow<Boolean?> = _biometricEnabledState.asStateFlow()

    override fun onPinVerified(pin: String) {
        // Whatever the toggle holds at verification time is what gets sent to the server.
        updatePrefs(UserPreferences(useBiometric = _biometricEnabledState.value))
    }

    override fun getScreenName(): String = "biometrics"

    override fun getScreenCategory(): String = "enableBiometrics"

    fun updatePrefs(
        authUserPrefs: UserPreferences
    ) {
        isLoading.value = true
        localUserHelper.appScope.launch {
            try {
                authApi.updatePrefs(authUserPrefs)
                // Example: useBiometric = null gives false, so no PIN is stored.
                val isBiometricsEnabled = authUserPrefs.useBiometric ?: false
                val currentUser = localUserHelper.objectBox.getCurrentUserEncrypted()
                // With no stored user, the local copy is skipped but the flow still advances.
                currentUser?.apply {
                    useBiometric = isBiometricsEnabled
                    localUserHelper.saveUser(currentUser)
                }
                if (isBiometricsEnabled) {
                    // A PIN is stored only when biometrics are on and a PIN is still held.
                    PinRuntimeHolder.pin?.let {
                        storePin(it)
                    }
                }
                // Clear entered PIN immediately from memory now that we no longer need it
                PinRuntimeHolder.pin = null
                // Reached only after the server update succeeds. A FenbenixException skips it, so the
                // screen does not advance.
                _signupEvent.value = Event(Unit)
            } catch (exception: FenbenixException) {
                // The retry lambda reruns the whole update with the same preferences.
                handleException(exception) {
                    updatePrefs(authUserPrefs)
                }
            } finally {
                // Runs for every exception too, including ones not caught above.
                isLoading.value = false
            }
        }
    }
}
