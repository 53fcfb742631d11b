/*
 * Runs a shared authentication flow for subclass activities by collecting three view-model event
 * flows while the activity is at least started. A PIN request sets the PIN dialog's subtitle and
 * shows the dialog. A biometric request builds a BiometricPrompt around the request's cipher and
 * reports the outcome back to the view model. A skipped-biometric event launches the create-PIN
 * screen for a result. The prompt info and dialog are built lazily, and one background executor
 * serves every biometric prompt.
 */
package com.fenbenix.chevron.feature.security.auth

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.security.pin.create.CreatePinActivity
import java.util.concurrent.Executors
import kotlin.reflect.jvm.jvmName
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseAuthActivity<VM: BaseAuthViewModel> : BaseChevronActivity<VM>() {

    /**
     * NONE skips locking, because both lazy values are first read inside the collectors, which run
     * on lifecycleScope.
     */
    private val promptInfo by lazy(LazyThreadSafetyMode.NONE) {
        AuthPromptFactory(this, 0).invoke() as BiometricPrompt.PromptInfo
    }
    /**
     * Authentication callbacks run on this executor, not on the main thread.
     */
    private val authExecutor = Executors.newSingleThreadExecutor()
    private val pinDialog by lazy(LazyThreadSafetyMode.NONE) {
        AuthPromptFactory(this, 1).invoke() as PinAuthDialogFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pinCallback = PinResultCallback(this)
        // The launcher is registered in onCreate, before the activity starts, so the
        // skipped-biometric collector can use it later.
        val pinResultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), pinCallback)
        viewModel.pinRequest
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                it?.getContentIfNotHandled()?.let { it ->
                    pinDialog.subtitleResId = it.messageRes
                    // A dialog that is already added gets the new subtitle through its view model,
                    // so the visible text changes without re-creating it.
                    if (pinDialog.isAdded) {
                        pinDialog.viewModel.subtitle.value = pinDialog.subtitleResId
                    }

                    pinDialog.showReplacing(supportFragmentManager, PinAuthDialogFragment::class.jvmName)
                }
            }
            .launchIn(lifecycleScope)
        viewModel.biometricRequest
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                it?.getContentIfNotHandled()?.let { it ->
                    val executor = authExecutor
                    val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
                        // Any other error, such as a lockout, falls back to the PIN prompt.
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            // if we cancel the biometric prompt, do not allow us to fall back to pin or create pin flow
                            if (errorCode != BiometricPrompt.ERROR_USER_CANCELED && errorCode != BiometricPrompt.ERROR_CANCELED) {
                                viewModel.showPinPrompt()
                            }
                        }

                        override fun onAuthenticationFailed() {
                            // this will get called when the user enters an invalid fingerprint
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            val crypto = result.cryptoObject
                            // The view model only receives a crypto object, so a success without
                            // one falls back to PIN like an error would.
                            if (crypto != null) {
                                // after succeeded auth, hand the crypto object to the view model
                                viewModel.onBiometricAuthOK(crypto)
                            } else {
                                viewModel.showPinPrompt()
                            }
                        }
                    }
                    // A new prompt is built for each request, bound to this activity and reusing
                    // the shared executor.
                    val biometricPrompt = BiometricPrompt(this@BaseAuthActivity, executor, authenticationCallback)

                    val cipher = it.cipher
                    // Wrapping the request's cipher ties authentication to it, and the same object
                    // returns in result.cryptoObject on success.
                    val cryptoObject = BiometricPrompt.CryptoObject(cipher)
                    biometricPrompt.authenticate(promptInfo, cryptoObject)
                }
            }
            .launchIn(lifecycleScope)

        viewModel.biometricSkipped
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                it?.getContentIfNotHandled()?.let { it ->
                    launchActivityForResult(pinResultContract, CreatePinActivity::class)
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // BiometricPrompt keeps the executor across a configuration change, so it stays open then.
        if (!isChangingConfigurations) authExecutor.shutdown()
    }
}
