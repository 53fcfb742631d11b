/*
 * Shows the phone-entry step of enrollment in Compose and sends its outcomes to other activities.
 * onCreate first starts a lifecycle-bound collector on the view model's otpSent events, which
 * opens CodeActivity with the phone number and the ENROLLMENT flow type. It then goes straight to
 * HomeActivity if push is already enabled; otherwise it renders the screen from the view model's
 * state and loading flows. Root detection reports its error through the same view model.
 */
package com.fenbenix.chevron.feature.register.startwithphone

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.code.CodeActivity
import com.fenbenix.chevron.feature.common.code.CodeFlowType
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class StartWithPhoneActivity : Hilt_StartWithPhoneActivity<StartWithPhoneViewModel>() {
    public override val viewModel by viewModels<StartWithPhoneViewModel>()

    /**
     * Flags the shared detection state as rooted and shows the rooted-device error. It also clears
     * loading so the progress indicator does not stay on.
     */
    override fun onRootDetected(state: InAuthHelper.RootDetected) {
        state.isRooted = true
        viewModel.showError(R.string.device_rooted_on_sign_in_title, R.string.device_rooted_on_sign_in_msg)
        viewModel.isLoading.value = false
    }

    fun onPostInject() {
        /* no-ops */
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, so navigation never
            // fires in the background. getContentIfNotHandled makes each phone event navigate
            // once, and null events are ignored.
            viewModel.otpSent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { phone ->
                        navigateToActivity(
                            CodeActivity::class,
                            bundle = bundleOf(
                                "PHONE_EXTRA" to phone,
                                "FLOW_TYPE_EXTRA" to CodeFlowType.ENROLLMENT,
                            ),
                        )
                    }
                }
        }

        // When this check passes, the return skips setContent, so no screen is built.
        if (viewModel.localUserHelper.pushEnabledFlow.value) {
            navigateToActivity(HomeActivity::class)
            return
        }

        if (!wasPaused) {
            viewModel.localUserHelper.onEnrollmentStart()
        }

        enableEdgeToEdge()

        setContent {
            AppTheme {
                // Every interaction creates a new StartWithPhoneInteractionHandler for this
                // activity and passes the event to it.
                StartWithPhoneScreen(
                    stateFlow = viewModel.screenStateFlow,
                    inProgressFlow = viewModel.isLoading,
                    interact = { StartWithPhoneInteractionHandler(this, 4)(it) },
                )
            }
        }
    }
}
