package com.fenbenix.chevron.feature.home.account.settings

import androidx.biometric.BiometricManager
import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.security.auth.BaseAuthViewModel
import com.fenbenix.chevron.model.UserPreferences
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.BiometricController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Settings screen state. Toggles are saved locally by the save extensions and sent to the server
 * through updatePrefs.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val authApi: AuthApi,
    localUserHelper: LocalUserHelper,
    private val biometricController: BiometricController,
) : BaseAuthViewModel(localUserHelper, biometricController) {
    /**
     * Internal so the save extensions in this package can update it. The UI reads only state.
     */
    internal val mutableState = MutableStateFlow(SettingsScreenState())

    val state = mutableState.asStateFlow()

    /**
     * Null means no event is pending. As a StateFlow, it does not re-emit a value equal to the
     * current one.
     */
    internal val mutableEvent = MutableStateFlow<Any?>(null)

    val event = mutableEvent.asStateFlow()

    val userPreferences = UserPreferences()

    private var biometricEnabled = false

    init {
        viewModelScope.launch {
            val user = localUserHelper.getCurrentUser()
            val ageVerified = user?.isAgeVerified == true
            val identityVerified = localUserHelper.getCurrentUser()?.isIdentityVerified == true
            // The identity section opens if either check passed, but the tobacco preference needs
            // identity verification itself.
            mutableState.update { current ->
                val atLeastOneThingAvailableToDisplay = ageVerified || identityVerified
                current.copy(
                    notificationsShowSection = atLeastOneThingAvailableToDisplay,
                    identity = current.identity.copy(isPreferenceEnabled = atLeastOneThingAvailableToDisplay),
                    ageRestrictedTobacco = current.ageRestrictedTobacco.copy(isPreferenceEnabled = identityVerified),
                    pinSet = localUserHelper.hasPin(),
                    securityBiometric = current.securityBiometric.copy(
                        isPreferenceEnabled = when (biometricController.canBiometricAuthenticate()) {
                            // Only missing or unavailable hardware disables the biometric toggle.
                            // Any other result, such as none enrolled, leaves it enabled.
                            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
                            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
                            -> false

                            else -> true
                        },
                    )
                )
            }
        }
    }

    override fun getScreenName(): String {
        return "preferences"
    }

    override fun getScreenCategory(): String {
        return "morePreferences"
    }

    /**
     * A verified PIN triggers nothing on this screen.
     */
    override fun onPinVerified(pin: String) {
    }

    fun updatePrefs(prefs: UserPreferences, function: () -> Unit) {
        // Runs on the helper's scope, so clearing this view model's scope does not cancel the
        // request.
        localUserHelper.coroutineScope.launch {
            try {
                // The local save runs before the request, so after a failure the new value is
                // already stored locally.
                function()
                authApi.updatePrefs(prefs)
            } catch (e: FenbenixException) {
                // The retry lambda repeats both the local save and the server update.
                handleException(e, { updatePrefs(prefs, function) })
                // Reload the user and restore the toggles from its stored values
                try {
                    authApi.currentUser()
                    val biometricEnabled = biometricEnabled
                    this@SettingsViewModel.biometricEnabled = biometricEnabled
                    // The state update goes back to viewModelScope; if that scope is already
                    // cancelled, the toggles are not restored.
                    viewModelScope.launch {
                        val user = localUserHelper.getCurrentUser()
                        if (user != null) {
                            mutableState.update { current ->
                                current.copy(
                                    notificationsPush = current.notificationsPush.copy(show = user.pushNotifications == true && biometricEnabled),
                                    notificationsEmail = current.notificationsEmail.copy(show = user.emailNews == true),
                                    notificationsSms = current.notificationsSms.copy(show = user.smsNotifications == true),
                                    securityBiometric = current.securityBiometric.copy(show = user.useBiometric == true && biometricController.isAvailable()),
                                    receiptsPrintAtPump = current.receiptsPrintAtPump.copy(show = user.printReceipts == true),
                                    receiptsReceiveByEmail = current.receiptsReceiveByEmail.copy(show = user.emailReceipts == true),
                                )
                            }
                        }
                    }
                } catch (e: FenbenixException) { }
            }
        }
    }
}
