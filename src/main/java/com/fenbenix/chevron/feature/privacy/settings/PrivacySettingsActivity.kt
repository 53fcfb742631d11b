package com.fenbenix.chevron.feature.privacy.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.core.base.BaseFenbenixPhoneActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFenbenixPhoneActivity::class)
class PrivacySettingsActivity :
    Hilt_PrivacySettingsActivity<PrivacySettingsViewModel>() {

    companion object {
        const val KEY_FROM_PRIVACY_NOTICE = "KEY_FROM_PRIVACY_NOTICE"
    }

    override val viewModel: PrivacySettingsViewModel by viewModels()

    override fun injectDependencies() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both collectors run only while the activity is at least STARTED and restart on each
        // start. getContentIfNotHandled keeps a re-emitted event from acting twice.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.closeFlow.collect {
                        it?.getContentIfNotHandled()?.let {
                            // Opened from the privacy notice, closing goes to the home screen if
                            // logged in, otherwise to phone sign-in. Without the extra, the
                            // default false just finishes.
                            if (intent.getBooleanExtra(KEY_FROM_PRIVACY_NOTICE, false)) {
                                navigateToActivity(
                                    if (viewModel.localUserHelper.isLoggedInPreference.value) HomeActivity::class else StartWithPhoneActivity::class
                                )
                            } else {
                                finish()
                            }
                        }
                    }
                }

                launch {
                    viewModel.pendingNavigationFlow.collect {
                        it?.getContentIfNotHandled()?.let { url ->
                            openCustomTab(url, false)
                        }
                    }
                }
            }
        }

        // This runs before onStart, so the local values read there already hold the stored
        // consent.
        if (!wasPaused) {
            // Push the stored consent of each category to the purpose consent store
            ConsentManager.Category.entries.forEach {
                viewModel.consentManager.readConsent(it).let { consent ->
                    viewModel.consentManager.purposeConsentStore.updatePurposeConsent(
                        it.id,
                        consent
                    )
                }
            }
        }

        enableEdgeToEdge()
        setContent {
            MainContent()
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshed on every start. Any consent value other than Granted shows as off.
        ConsentManager.Category.entries.forEach {
            viewModel.updateCategoryConsent(
                it,
                ConsentManager.Consent.fromValue(
                    viewModel.consentManager.purposeConsentStore
                        .getPurposeConsentLocal(it.id)
                ) == ConsentManager.Consent.Granted
            )
        }
    }
}
