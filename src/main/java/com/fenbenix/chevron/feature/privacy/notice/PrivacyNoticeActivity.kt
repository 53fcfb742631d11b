/*
 * Shows the privacy notice and moves the user on when the view model emits events. onCreate first
 * blocks back presses, then collects two view model flows while the activity is at least STARTED.
 * openSettings opens PrivacySettingsActivity flagged as coming from the notice, and proceed picks
 * the next activity. The screen reads viewModel.uiState and passes each interaction to
 * viewModel.onInteraction.
 */
package com.fenbenix.chevron.feature.privacy.notice

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.onboarding.OnboardingActivity
import com.fenbenix.chevron.feature.onboarding.PermissionsPromptActivity
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class PrivacyNoticeActivity : Hilt_PrivacyNoticeActivity<PrivacyNoticeViewModel>() {
  override val viewModel: PrivacyNoticeViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Bound to this activity's lifecycle, so the callback is removed when the activity is
    // destroyed.
    onBackPressedDispatcher.addCallback(this,
      object : OnBackPressedCallback(true) {
        // Back navigation is disabled on this screen.
        override fun handleOnBackPressed() { }
      })

    lifecycleScope.launch {
      // Collection stops below STARTED and restarts on return, so no navigation fires while the
      // activity is in the background.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collect suspends until cancelled, so without this child launch the proceed collection
        // below would never start.
        launch {
          viewModel.openSettings.collect {
            navigateToActivity(PrivacySettingsActivity::class,
              bundle = Bundle().apply { putBoolean(PrivacySettingsActivity.KEY_FROM_PRIVACY_NOTICE, true) })
          }
        }
        // A null event or null content is skipped.
        viewModel.proceed.collect { event ->
          event?.content?.let { data ->
            navigateToActivity(
              if (!data.isOnboardingCompleted) {
                // Example: onboarding unfinished with fine location granted opens
                // OnboardingActivity, and without it opens PermissionsPromptActivity. Finished
                // onboarding opens HomeActivity whatever the permission.
                if (ContextCompat.checkSelfPermission(this@PrivacyNoticeActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                  OnboardingActivity::class
                else
                  PermissionsPromptActivity::class
              } else {
                HomeActivity::class
              }
            )
          }
        }
      }
    }

    enableEdgeToEdge()
    setContent {
      AppTheme {
        // The handler is remembered with the activity as key, so recompositions pass the same
        // lambda instance.
        PrivacyNoticeScreen(
          viewModel.uiState,
          remember(this) {
            { interaction: PrivacyNoticeInteraction -> viewModel.onInteraction(interaction) }
          }
        )
      }
    }
  }
}
