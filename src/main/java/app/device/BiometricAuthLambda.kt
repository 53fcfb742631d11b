/*
 * Bridges a callback-based biometric prompt into a suspending call by handing the callback a
 * deferred that invoke then awaits.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MME
import kotlinx.coroutines.CompletableDeferred

class BiometricAuthLambda(val mme: MME, val activity: FragmentActivity, val promptInfo: BiometricPrompt.PromptInfo) {
    suspend fun invoke() : Any? {
        val d = CompletableDeferred<BiometricPrompt.AuthenticationResult>()
        mme.authenticate(activity, promptInfo, BiometricAuthCallback(d))
        // Suspends until the deferred is completed; only the callback holds it.
        return d.await()
    }
}
