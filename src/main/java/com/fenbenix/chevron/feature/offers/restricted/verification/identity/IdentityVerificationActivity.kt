/*
 * Runs identity verification by reading IdentityVerificationArgs from the intent, seeding the view
 * model, and then reacting to two one-shot event flows while the activity is at least started. A
 * success event shows a check mark whose action id later routes home through onCheckMarkAction. A
 * retry event returns to the enrollment screen. The Compose screen reads loading state,
 * verification data and answers from the view model and sends interactions through a handler bound
 * to this activity.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class IdentityVerificationActivity : Hilt_IdentityVerificationActivity<IdentityVerificationViewModel>() {

    public override val viewModel: IdentityVerificationViewModel by viewModels()

    /**
     * Only the success action id is acted on; a null or other id does nothing.
     */
    override fun onCheckMarkAction(actionId: String?) {
        when (actionId) {
            "ACTION_IDENTITY_VERIFICATION_SUCCEED" -> {
                navigateToActivity(HomeActivity::class, bundle = HomeActivity.returnToHomeBundle())
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 14 and later use the typed overload; older versions read a Parcelable and cast
        // it with as?, so a wrong type becomes null.
        val args: IdentityVerificationArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("KEY_ARGS", IdentityVerificationArgs::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("KEY_ARGS") as? IdentityVerificationArgs
        }
        // Missing or wrongly typed args are reported as non-fatal and the screen closes.
        if (args == null) {
            val exception = IllegalStateException("Provide valid IdentityVerificationArgs")
            NonFatalLogger.report(exception)
            finish()
            return
        }
        // When wasPaused is true, seeding is skipped, so the view model keeps its current data
        // instead of being reset from the intent args.
        if (!wasPaused) {
            viewModel.verificationData.value = args.data
            viewModel.productPreferences = args.products
        }
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is STARTED and collects again
            // each time it returns to that state.
            viewModel.successFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // getContentIfNotHandled keeps an event from showing the check mark twice when
                    // collection restarts; null events are skipped.
                    it?.getContentIfNotHandled()?.let {
                        showSuccessCheckMark(
                            message = it,
                            actionId = "ACTION_IDENTITY_VERIFICATION_SUCCEED",
                        )
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.retryFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // A retry event that was already handled is skipped here for the same reason.
                    it?.getContentIfNotHandled()?.let {
                        // Bring an existing enrollment screen to the top instead of stacking a new one
                        navigateToActivity(
                            activityClass = RestrictedOffersEnrollmentActivity::class,
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        )
                    }
                }
        }
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // remember keeps a single ActivityInteractionHandler across recompositions.
                IdentityVerificationScreen(viewModel.isLoading, viewModel.verificationDataFlow, viewModel.answersFlow, remember { ActivityInteractionHandler(this) })
            }
        }
    }

    companion object
}
