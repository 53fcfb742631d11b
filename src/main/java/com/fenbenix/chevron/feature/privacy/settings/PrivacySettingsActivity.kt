/*
 * Hosts the privacy settings screen. It renders PrivacySettingsScreen from the view model's
 * settings state and turns each user interaction into consent updates or navigation. While the
 * activity is started, it collects two one-shot event flows. The close event either finishes the
 * activity or, when the activity was opened from the privacy notice, moves on to home or phone
 * sign-in depending on login state. The navigation event opens a URL in a custom tab. Each onStart
 * reloads the per-category switch states from the purpose consent store.
 */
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
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.utils.Event
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class PrivacySettingsActivity :
    Hilt_PrivacySettingsActivity<PrivacySettingsViewModel>() {

    companion object {
        /**
         * Boolean intent extra. When it is true, a close event navigates onward instead of just
         * finishing.
         */
        const val KEY_FROM_PRIVACY_NOTICE = "KEY_FROM_PRIVACY_NOTICE"
    }

    override val viewModel: PrivacySettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection restarts each time the activity reaches STARTED and is cancelled when it
            // drops below, so no navigation runs while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.closeFlow.collect {
                        // getContentIfNotHandled returns the content only once, so an event that
                        // is collected again after a restart does not navigate twice.
                        it?.getContentIfNotHandled()?.let {
                            if (intent.getBooleanExtra(KEY_FROM_PRIVACY_NOTICE, false)) {
                                navigateToActivity(
                                    if (viewModel.localUserHelper.isLoggedIn()) HomeActivity::class else StartWithPhoneActivity::class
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

        // Runs only while wasPaused is false.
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
            AppTheme {
                PrivacySettingsScreen(uiDataFlow = viewModel.settings, interact = ::onInteraction)
            }
        }
    }

    private fun onInteraction(interaction: PrivacySettingsInteraction) {
        when (interaction) {
            // Raises the same close event as Confirm, but commits no consent.
            PrivacySettingsInteraction.Back -> viewModel._close.value = Event(Unit)
            // Iterates the keys of the current settings snapshot, applying one
            // updateCategoryConsent call per category.
            PrivacySettingsInteraction.AllowAll ->
                viewModel.settings.value.categories.keys.forEach { viewModel.updateCategoryConsent(it, true) }
            PrivacySettingsInteraction.RejectAll ->
                viewModel.settings.value.categories.keys.forEach { viewModel.updateCategoryConsent(it, false) }
            is PrivacySettingsInteraction.Toggle -> viewModel.updateCategoryConsent(
                interaction.category,
                viewModel.settings.value.categories[interaction.category]?.isOn != true,
            )
            PrivacySettingsInteraction.Confirm -> {
                // The choices are committed and saved before the screen closes.
                viewModel.consentManager.setConsentCommitted()
                viewModel.consentManager.consent("Preference Center - Confirm")
                // The close event is raised only after both consent calls have returned.
                viewModel._close.value = Event(Unit)
            }
            // If linkUrl is null, showUnknownError runs instead; otherwise the URL reaches
            // openCustomTab through pendingNavigationFlow.
            PrivacySettingsInteraction.PrivacyStatement -> viewModel.linkUrl?.let {
                viewModel._pendingNavigationScreen.value = Event(it)
            } ?: viewModel.showUnknownError()
            is PrivacySettingsInteraction.Open -> navigateToActivity(
                PrivacyCategoryActivity::class,
                bundle = Bundle().apply { putSerializable("KEY_CATEGORY", interaction.category) },
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from PrivacyCategoryActivity, so the switches
        // match the local purpose store. Any stored value that does not map to Granted shows as
        // off.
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
