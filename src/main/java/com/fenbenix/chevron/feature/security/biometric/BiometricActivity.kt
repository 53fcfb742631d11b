package com.fenbenix.chevron.feature.security.biometric

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.feature.security.auth.BaseAuthActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Opened after a new PIN is set, while the user has not chosen about biometrics yet; it closes
 * once the choice is saved.
 */
@AndroidEntryPoint(BaseAuthActivity::class)
class BiometricActivity : Hilt_BiometricActivity<BiometricViewModel>() {

    override val viewModel: BiometricViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.signupEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                it?.getContentIfNotHandled()?.let { finish() }
            }
        }
        enableEdgeToEdge()
        setContent {
            AppTheme {
                BiometricScreen(
                    isLoading = viewModel.isLoading,
                    isEnabledState = viewModel.biometricEnabledState,
                    // The shared dispatcher's last case handles this screen.
                    store = remember(this@BiometricActivity) { InteractionDispatcher(this@BiometricActivity, 29) },
                )
            }
        }
    }
}
