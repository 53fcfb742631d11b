/*
 * Finishes a successful biometric prompt. The cipher the prompt unlocked decrypts the Base64 PIN
 * from the current user record, and the result goes back to the view model.
 */
package com.fenbenix.chevron.feature.security.auth

import android.util.Base64

import androidx.biometric.BiometricPrompt

import com.chevron.extramile.R
import com.fenbenix.chevron.data.AuthSession

import java.util.concurrent.CancellationException

class BiometricAuthOkAction(
    private val cryptoObject: BiometricPrompt.CryptoObject,
    private val model: BaseAuthViewModel,
) {

    /**
     * A missing cipher or an empty result asks for the PIN normally. An exception, such as a
     * failed decryption, asks for it in setup mode so a fresh key and encrypted PIN get made.
     */
    suspend operator fun invoke() {
        try {
            val cipher = cryptoObject.cipher
            val storedPin = model.localUserHelper.objectBox.getCurrentUserEncrypted()?.pin
            val encryptedBytes = Base64.decode(storedPin, Base64.NO_WRAP)
            val decryptedBytes = cipher?.doFinal(encryptedBytes)
            val decodedPin = decryptedBytes?.toString(Charsets.UTF_8)

            if (!decodedPin.isNullOrEmpty()) {
                AuthSession.pin = decodedPin
                model.onPinVerified(decodedPin)
            } else {
                model.requestPin(R.string.enter_your_pin_subtitle, false)
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown rather than turned into a PIN request.
            if (ex is CancellationException) throw ex
            ex.javaClass.toString()
            model.requestPin(R.string.enter_pin_to_enable_biometric, true)
        }
    }
}
