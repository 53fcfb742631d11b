package com.fenbenix.chevron.feature.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.edit
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity<OnboardingViewModel>() {
    override val viewModel: OnboardingViewModel by viewModels()

    override fun onPause() {
        super.onPause()
        // isFinishing skips ordinary pauses such as backgrounding, so the flag is written only
        // when the activity is closing.
        if (isFinishing) {
            // Stores the onboarding flag in the preferences once the screen is closing
            viewModel.localUserHelper.preferencesHelper.preferences.edit { putBoolean("NEED_TO_SHOW_ONBOARDING_PREF_KEY", true) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to false, so a plain launch is treated as first launch.
        val helpMode = intent.getBooleanExtra("TUTORIAL_MODE_KEY", false)
        // Set before setContent so the first composition already sees the mode.
        viewModel.helpMode = helpMode
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // In help mode the screen is a back destination: a back button and no start button.
                OnboardingScreen(pages = viewModel.pageEntries, isBack = viewModel.helpMode) {
                    // Finishing here leads to the onPause write above.
                    finish()
                }
            }
        }
    }

    companion object
}
