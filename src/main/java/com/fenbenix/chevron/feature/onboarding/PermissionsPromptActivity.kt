package com.fenbenix.chevron.feature.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme

class PermissionsPromptActivity : BaseChevronActivity<PermissionsPromptViewModel>() {

    override val isPromptEnabled: Boolean = true
    override val isNavigationEnabled: Boolean = false
    override val isBackHandled: Boolean = false
    override fun onSetup() { /* no-op */
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Monotonic clock, so the start time is unaffected by wall-clock changes; it is recorded
        // before any other setup here.
        viewModel.screenStartTime = SystemClock.elapsedRealtime()
        val isPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Logs whether fine location was already granted when the screen opened, sent as the
        // string "true" or "false".
        analyticsHelper.logEvent(
            "enrollment_location_start",
            mutableMapOf("permission_provided" to isPermissionGranted.toString())
        )

        enableEdgeToEdge()
        setContent {
            AppTheme(null) {
                PermissionsPromptScreen(
                    viewModel.inProgressFlow,
                    interact = { viewModel.interact(it) }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only when the activity is finishing, not on every trip to the background, does it hand
        // over to OnboardingActivity.
        if (isFinishing) {
            openActivity(OnboardingActivity::class)
        }
    }

    override fun createViewModel(): PermissionsPromptViewModel {
        // The provider returns one view model per activity scope; the location callbacks are
        // method references bound to that same instance.
        return ViewModelProvider(this, viewModelFactory)[PermissionsPromptViewModel::class.java].apply {
            registerLocationCallbacks(
                this@apply::onLocationFound,
                this@apply::onLocationError,
                true
            )
        }
    }
}
