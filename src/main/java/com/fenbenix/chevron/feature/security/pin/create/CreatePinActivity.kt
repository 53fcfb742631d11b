/*
 * Lets the user create a PIN on a Compose screen driven by the view model's flows, then hands the
 * PIN back to the caller. Screen interactions are routed into view model state. The view model
 * emits a one-shot pin-set event, which this activity turns into an OK result carrying the PIN. It
 * then either launches the biometric activity or finishes, and when the biometric activity
 * returns, this activity finishes regardless of that result.
 */
package com.fenbenix.chevron.feature.security.pin.create

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.security.biometric.BiometricActivity
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.utils.Event
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class CreatePinActivity : Hilt_CreatePinActivity<CreatePinViewModel>() {
    override val viewModel by viewModels<CreatePinViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate, before the activity starts, as the Activity Result API
        // requires. Its callback ignores the returned result and just finishes.
        val securityPlayServiceActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                finish()
            },
        )
        lifecycleScope.launch {
            // Collects only while the activity is at least STARTED, so no pin-set event is acted
            // on while it is stopped; collection resumes on the next start.
            viewModel.pinSetEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { pinSetEvent: Event<String>? ->
                    if (pinSetEvent == null) return@collect
                    pinSetEvent.getContentIfNotHandled()?.let { pin ->
                        setResult(
                            RESULT_OK,
                            Intent().putExtra(PIN_EXTRA, pin)
                        ) //Set the result so the caller knows the pin was set successfully.
                        // The OK result is already set by this point, so the caller receives the
                        // PIN whether the activity finishes now or after the biometric activity
                        // returns.
                        lifecycleScope.launch {
                            if (viewModel.promptEnableBiometric()) { //Manually launch the BiometricActivity if needed
                                launchActivityForResult(
                                    securityPlayServiceActivityLauncher,
                                    BiometricActivity::class
                                )
                            } else finish()
                        }
                    }
                }
        }
        enableEdgeToEdge()
        setContent {
            AppTheme {
                CreatePinScreen(
                    inProgressFlow = viewModel.isLoading,
                    createPinFlow = viewModel.pinCodeFlow,
                    verifyPinFlow = viewModel.confirmPinCodeFlow,
                    errorFlow = viewModel.pinErrorFlow,
                    switcherController = viewModel.pinSwitcher,
                    interact = {
                        when (it) {
                            is CreatePinInteraction.CreatePinChange -> viewModel.pinCode.value = it.value
                            is CreatePinInteraction.VerifyPinChange -> viewModel.confirmPinCode.value = it.value
                            // Back is delegated to the view model instead of finishing here, so
                            // the view model decides what a back press does.
                            CreatePinInteraction.Back -> viewModel.onBackPressed()
                        }
                    },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests a visible soft keyboard on every resume, so it reappears when the user comes
        // back to the screen.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    companion object {
        /**
         * Key of the Intent extra that carries the created PIN in the OK result.
         */
        const val PIN_EXTRA: String = "PIN_EXTRA"
    }
}
