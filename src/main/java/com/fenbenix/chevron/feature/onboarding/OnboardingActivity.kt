package com.fenbenix.chevron.feature.onboarding

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.platform.l2DOnkEF1U8kmSeZCs
import androidx.lifecycle.ViewModelProvider
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.base.BaseFenbenixViewModel

class OnboardingActivity : BaseChevronActivity<OnboardingViewModel>() {
    override fun showNavigationBar() = false

    override fun showActionBar() = false

    override fun onPause() {
        super.onPause()
        // isFinishing skips ordinary pauses such as backgrounding, so the flag is written only
        // when the activity is closing.
        if (isFinishing) {
            // Stores the onboarding flag in the preferences once the screen is closing
            l2DOnkEF1U8kmSeZCs.cMThZWjFTsaUoxeMYROi3FCNH8byZ(viewModel.repository.preferences.sharedPreferences, "NEED_TO_SHOW_ONBOARDING_PREF_KEY", true)
        }
    }

    override fun createViewModel(): BaseFenbenixViewModel {
        val viewModel = ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel::class.java)
        // A missing extra defaults to false, so a plain launch is treated as first launch.
        val helpMode = intent.getBooleanExtra("TUTORIAL_MODE_KEY", false)
        // Set before setContent so the first composition already sees the mode.
        viewModel.helpMode = helpMode
        enableEdgeToEdge()
        setContent {
            AppTheme {
                OnboardingScreen(pageEntries = this@OnboardingActivity.viewModel.pageEntries, helpMode = viewModel.helpMode) {
                    // Finishing here leads to the onPause write above.
                    finish()
                }
            }
        }
        return viewModel
    }

    override fun onSetup() {}

    companion object
}
