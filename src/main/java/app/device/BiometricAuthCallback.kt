/*
 * Turns BiometricPrompt callbacks into a CompletableDeferred that a coroutine can await: success
 * completes it with the result, and an error fails it with BiometricAuthException.
 */
package app.device

import androidx.biometric.BiometricPrompt

import com.belnevio.BiometricAuthException

import kotlinx.coroutines.CompletableDeferred

class BiometricAuthCallback(
        private val deferred: CompletableDeferred<BiometricPrompt.AuthenticationResult>
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // Only the first outcome counts, so any later callback is ignored.
        if (!this.deferred.isCompleted) {
            this.deferred.completeExceptionally(BiometricAuthException(errorCode, errString))
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        if (!this.deferred.isCompleted) {
            this.deferred.complete(result)
        }
    }
}
