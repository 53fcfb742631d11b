/*
 * Shows the location permission prompt during onboarding, logs whether fine location is already
 * granted, and sends location results to the view model. Two coroutines wait on view model flags:
 * the first true continueClicked starts one location request, and the first true setupFinished
 * closes the screen. Once the screen is finishing, onPause moves on to the onboarding activity.
 */
package com.fenbenix.chevron.feature.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class PermissionsPromptActivity : Hilt_PermissionsPromptActivity<PermissionsPromptViewModel>() {

    override val viewModel: PermissionsPromptViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // elapsedRealtime is a monotonic clock that keeps counting through sleep, so changes to
        // the device clock do not affect this timestamp.
        viewModel.screenStartTime = SystemClock.elapsedRealtime()
        val isPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // The granted flag goes into the event parameters as the string "true" or "false".
        analyticsHelper.logEvent(
            "enrollment_location_start",
            mutableMapOf("permission_provided" to isPermissionGranted.toString())
        )
        // The location callbacks go to the view model; Continue asks for the location, and its
        // answer, a location or a refusal, ends the screen.
        observeLocation(viewModel::onLocationFound, viewModel::onLocationError, true)
        lifecycleScope.launch {
            // first { it } suspends past any false values and returns at the first true, so the
            // location request runs at most once per launch of this coroutine. The coroutine is
            // cancelled with the lifecycle scope.
            viewModel.continueClicked.first { it }
            requestLocation()
        }
        lifecycleScope.launch {
            viewModel.setupFinished.first { it }
            finish()
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                PermissionsPromptScreen(
                    viewModel.inProgressFlow,
                    interact = { viewModel.interact(it) }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // isFinishing is true only when the activity is closing, such as after finish() or a back
        // press. A plain pause, such as going to the background, does not open the onboarding
        // activity.
        if (isFinishing) {
            navigateToActivity(OnboardingActivity::class)
        }
    }
}
