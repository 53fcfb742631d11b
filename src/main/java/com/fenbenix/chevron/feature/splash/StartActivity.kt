/*
 * Shows the splash composable and sends the user onward once the view model emits a splash result.
 * Each resume asks the view model to update and emits a new trigger event. The collector started
 * in onCreate then sends logged-in users to HomeActivity and everyone else to
 * StartWithPhoneActivity with a fade transition. When location permission is already held,
 * location is requested on each start.
 */
package com.fenbenix.chevron.feature.splash

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.core.base.TransitionAnimation
import com.fenbenix.core.utils.Event
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class StartActivity : Hilt_StartActivity<StartViewModel>() {

	private val splashEnabled = true

	fun isSplashEnabled() = splashEnabled

	fun isNavigationBarVisible() = false

	fun isLocked() = false

	// Intentionally empty.
	fun setupViews() {
	}

	override val viewModel: StartViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent {
			SplashScreenChevron(onAnimEnd = viewModel::onSplashAnimationEnd)
		}
		observeSplashResults()
	}

	override fun onPostResume() {
		super.onPostResume()
		viewModel.updateAndProceed()
		viewModel.splashTrigger.value = Event(Unit)
	}

	override fun onStart() {
		super.onStart()
		if (locationHelper.hasLocationPermission()) {
			requestLocation()
		}
	}

	fun observeSplashResults() {
		lifecycleScope.launch {
			// Collection pauses below STARTED and restarts on return, so no navigation happens
			// while the activity is stopped.
			viewModel.splashResults.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
				it?.getContentIfNotHandled()?.let {
					// Login state is read when the result arrives, not when the activity is
					// created.
					val destination = if (viewModel.localUserHelper.isLoggedIn()) {
						HomeActivity::class
					} else {
						StartWithPhoneActivity::class
					}
					navigateToActivity(activityClass = destination, transitionAnimation = TransitionAnimation.FADE_IN_STILL_OUT)
				}
			}
		}
	}

	fun trackLoginStatus() {
		analyticsHelper.trackScreen(
			screenData = viewModel.createScreenData(),
			customDimensions = mapOf("registered" to viewModel.localUserHelper.isLoggedIn().toString())
		)
	}
}
