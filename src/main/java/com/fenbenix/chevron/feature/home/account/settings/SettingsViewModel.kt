/*
 * Backs the settings screen with a StateFlow of toggle state that starts from defaults and is
 * filled in asynchronously from the decrypted stored user. Creation sets the age-restricted
 * section, PIN visibility and biometric availability. setCurrentUserInfo later sets the
 * notification, biometric and receipt toggles, while setNotificationPushSwitch changes only the
 * push toggle. updatePrefs runs a caller-supplied local save, then sends the preferences to the
 * server and reports the outcome through a callback. On a FenbenixException it hands a retry to
 * the base class and re-reads the toggles from the stored user.
 */
package com.fenbenix.chevron.feature.home.account.settings

import androidx.biometric.BiometricManager
import androidx.lifecycle.viewModelScope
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val authApi: AuthApi,
    localUserHelper: LocalUserHelper,
    biometricController: BiometricController,
) : BaseAuthViewModel(localUserHelper, biometricController) {
    /**
     * Internal so code in this module can write it; the UI sees only the read-only state.
     */
    internal val mutableState = MutableStateFlow(SettingsScreenState())

    val state = mutableState.asStateFlow()

    internal val mutableEvent = MutableStateFlow<Event<SettingsEvents>?>(null)

    val event = mutableEvent.asStateFlow()

    val userPreferences = UserPreferences()

    /**
     * Passed as the push permission when updatePrefs re-reads the toggles after a failure.
     */
    var biometricEnabled = false

    init {
        viewModelScope.launch {
            val user = localUserHelper.getDecryptedCurrentUser()
            // A missing user counts as neither age-verified nor identity-verified.
            val ageVerified = user?.isAgeVerified == true
            val identityVerified = localUserHelper.getDecryptedCurrentUser()?.isIdentityVerified == true
            mutableState.update { current ->
                val atLeastOneThingAvailableToDisplay = ageVerified || identityVerified
                current.copy(
                    ageRestrictedShowSection = atLeastOneThingAvailableToDisplay,
                    ageRestrictedAlcohol = current.ageRestrictedAlcohol.copy(isPreferenceEnabled = atLeastOneThingAvailableToDisplay),
                    ageRestrictedTobacco = current.ageRestrictedTobacco.copy(isPreferenceEnabled = identityVerified),
                    securityPin = current.securityPin.copy(show = localUserHelper.hasPin()),
                    securityBiometric = current.securityBiometric.copy(
                        isPreferenceEnabled = when (biometricController.biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                            // Only absent or unavailable hardware turns the biometric toggle off;
                            // any other result, including no enrolled biometrics, leaves it on.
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

    override fun onPinVerified(pin: String) {
    }

    /** [onResult] learns whether the server took the preferences. */
    fun updatePrefs(prefs: UserPreferences, saveLocally: suspend () -> Unit, onResult: (Boolean) -> Unit) {
        // Uses the app scope rather than viewModelScope, so clearing this view model does not
        // cancel the save or the upload.
        localUserHelper.appScope.launch {
            try {
                // The local save comes first, so after a failed upload the stored user already
                // holds the new values.
                saveLocally()
                authApi.updatePrefs(prefs)
                onResult(true)
            } catch (e: FenbenixException) {
                // Only FenbenixException is handled here, and the retry lambda repeats the local
                // save as well as the upload.
                onResult(false)
                handleException(e, { updatePrefs(prefs, saveLocally, onResult) })
                // Reload the user and restore the toggles from its stored values
                try {
                    // The result is not used, and a failure here is swallowed, leaving the toggles
                    // as they are.
                    authApi.currentUser()
                    // The toggles are set back from the reloaded user.
                    setCurrentUserInfo(biometricEnabled)
                } catch (e: FenbenixException) { }
            }
        }
    }

    /**
     * Sets the toggles from the stored user; push shows on only while its permission is granted.
     */
    fun setCurrentUserInfo(pushPermitted: Boolean) {
        viewModelScope.launch {
            val user = localUserHelper.getDecryptedCurrentUser()
            // With no stored user the state stays unchanged, and in every case the update lands
            // after this method returns.
            if (user != null) {
                mutableState.update { current ->
                    current.copy(
                        notificationsPush = current.notificationsPush.copy(isPreferenceEnabled = user.pushNotifications == true && pushPermitted),
                        notificationsEmail = current.notificationsEmail.copy(isPreferenceEnabled = user.emailNews == true),
                        notificationsSms = current.notificationsSms.copy(isPreferenceEnabled = user.smsNotifications == true),
                        securityBiometric = current.securityBiometric.copy(isPreferenceEnabled = user.useBiometric == true && biometricController.isSecureAuthAvailable()),
                        receiptsPrintAtPump = current.receiptsPrintAtPump.copy(isPreferenceEnabled = user.printReceipts == true),
                        receiptsReceiveByEmail = current.receiptsReceiveByEmail.copy(isPreferenceEnabled = user.emailReceipts == true),
                    )
                }
            }
        }
    }

    fun setNotificationPushSwitch(enabled: Boolean) {
        // Changes only in-memory state; nothing is saved.
        mutableState.update { current -> current.copy(notificationsPush = current.notificationsPush.copy(isPreferenceEnabled = enabled)) }
    }
}
