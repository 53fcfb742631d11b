package com.fenbenix.chevron.feature.security.auth

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64

import androidx.annotation.StringRes
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope

import com.chevron.extramile.R
import com.fenbenix.chevron.data.AuthSession
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.BiometricController
import com.fenbenix.core.utils.Event

import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.CancellationException

import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class BaseAuthViewModel(
    localUserHelper: LocalUserHelper,
    val biometricController: BiometricController,
) : BaseChevronViewModel(localUserHelper), PinAuthHostViewModel {

    private var pinSetupRequired = false

    data class PinRequest(@StringRes val messageRes: Int)

    private val _pinRequest = MutableStateFlow<Event<PinRequest>?>(null)
    val pinRequest = _pinRequest.asStateFlow()

    data class BiometricRequest(val cipher: Cipher)
 
    private val _biometricRequest = MutableStateFlow<Event<BiometricRequest>?>(null)
    val biometricRequest: StateFlow<Event<BiometricRequest>?> = _biometricRequest.asStateFlow()

    private val _biometricSkipped = MutableStateFlow<Event<Unit>?>(null)
    val biometricSkipped: StateFlow<Event<Unit>?> = _biometricSkipped.asStateFlow()

    private val keyStore: KeyStore by lazy {
        KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }
    }


    companion object {

        private val authMutex = Mutex()

        private suspend fun BaseAuthViewModel.hasStoredPin(): Boolean {
            // Without a stored PIN the Keystore alias is not checked.
            val storedPin = localUserHelper.objectBox.getCurrentUserEncrypted()?.pin
            if (storedPin.isNullOrBlank()) return false

            return try {
                keyStore.containsAlias("FenbenixChevron")
            } catch (_: Exception) {
                false
            }
        }

        private fun BaseAuthViewModel.loadPublicKey(): PublicKey {
            val publicKey = keyStore.getCertificate("FenbenixChevron")?.publicKey
            return KeyFactory.getInstance(publicKey?.algorithm)
                .generatePublic(X509EncodedKeySpec(publicKey?.encoded))
        }

        private fun createKeyPair() {
            val keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore"
            )
            val specBuilder = KeyGenParameterSpec.Builder(
                "FenbenixChevron", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setUserAuthenticationRequired(true)
            keyPairGenerator.initialize(specBuilder.build())
            keyPairGenerator.generateKeyPair()
        }
    }

    fun auth() {
        // If we already have a PIN in this session, assume authenticated and skip prompts.
        val sessionPin = AuthSession.pin
        if (sessionPin != null) {
            onPinVerified(sessionPin)
            return
        }

        viewModelScope.launch {
            // No PIN stored yet: do NOT call KeyStore.
            if (!localUserHelper.hasPin()) {
                _biometricSkipped.value = Event(Unit)
                return@launch
            }

            // Biometrics unavailable -> always PIN
            if (!biometricController.isSecureAuthAvailable()) {
                requestPin(R.string.enter_your_pin_subtitle, false)
                return@launch
            }

            // User disabled biometrics -> PIN
            if (!isUseBiometric()) {
                requestPin(R.string.enter_your_pin_subtitle, false)
                return@launch
            }

            // At this point: PIN exists + biometrics available + user wants biometric -> require key must exist
            if (hasStoredPin()) {
                if (biometricController.isSecureAuthAvailable()) {
                    try {
                        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
                        val secretKey = keyStore.getKey("FenbenixChevron", null)
                        cipher.init(Cipher.DECRYPT_MODE, secretKey)
                        _biometricRequest.value = Event(BiometricRequest(cipher))
                    } catch (ex: Exception) {
                        ex.message
                        if (ex is KeyPermanentlyInvalidatedException) {
                            requestPin(R.string.enter_pin_to_enable_biometric, true)
                        } else {
                            clearKeyAndPins()
                            requestPin(R.string.enter_your_pin_subtitle, false)
                        }
                    }
                } else {
                    requestPin(R.string.enter_your_pin_subtitle, false)
                }
            } else {
                requestPin(R.string.enter_pin_to_enable_biometric, true)
            }
        }
    }

    internal fun clearKeyAndPins() {
        try {
            keyStore.deleteEntry("FenbenixChevron")
        } catch (ignored: Exception) {
            // ignore
        } finally {
            localUserHelper.appScope.launch {
                localUserHelper.clearStoredPins()
            }
        }
    }

    private suspend fun isUseBiometric(): Boolean {
        val user = localUserHelper.objectBox.getCurrentUserEncrypted()
        return user?.useBiometric == true
    }

    fun showPinPrompt() = requestPin(R.string.enter_your_pin_subtitle, false)

    // Reads the stored PIN with the cipher the biometric prompt unlocked.
    fun onBiometricAuthOK(cryptoObject: BiometricPrompt.CryptoObject) {
        viewModelScope.launch { BiometricAuthOkAction(cryptoObject, this@BaseAuthViewModel)() }
    }

    fun requestPin(@StringRes messageRes: Int, isSetupRequired: Boolean) {
        pinSetupRequired = isSetupRequired
        _pinRequest.value = Event(PinRequest(messageRes))
    }

    override fun submitPin(pin: String) {
        viewModelScope.launch {
            if (pinSetupRequired) {
                clearKeyAndPins()
            }
            if (!pinSetupRequired) {
                // Normal PIN entry success should keep app authenticated for this runtime session.
                if (!isUseBiometric()) {
                    AuthSession.pin = pin
                    onPinVerified(pin)
                    return@launch
                }
                if (!hasStoredPin()) {
                     storePin(pin)
                }
               AuthSession.pin = pin
                onPinVerified(pin)
            } else {
                storePin(pin)
                AuthSession.pin = pin
                onPinVerified(pin)
            }
        }
    }

    abstract fun onPinVerified(pin: String)

    fun storePin(pin: String) {
        if (biometricController.isSecureAuthAvailable() && !authMutex.isLocked) {
            localUserHelper.appScope.launch {
                authMutex.withLock {
                    try {
                        if (!keyStore.containsAlias("FenbenixChevron")) {
                            localUserHelper.clearStoredPins()
                            createKeyPair()
                        }

                        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
                        val spec = OAEPParameterSpec(
                            "SHA-256",
                            "MGF1",
                            MGF1ParameterSpec.SHA1,
                            PSource.PSpecified.DEFAULT,
                        )
                        
                        try {
                            cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey(), spec)
                        } catch (e: KeyPermanentlyInvalidatedException) {
                            clearKeyAndPins()
                            createKeyPair()
                            cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey(), spec)
                        }

                        val encryptedBytes = cipher.doFinal(pin.toByteArray())
                        val encryptedPin = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)

                        // Store encrypted PIN on local user
                        localUserHelper.apply {
                            objectBox.getCurrentUserEncrypted()?.apply {
                                this.pin = encryptedPin
                                saveUser(this)
                            }
                        }
                    } catch (ex: Exception) {
                        if (ex is CancellationException) throw ex
                        clearKeyAndPins()
                    }
                }
            }
        }
    }
}
