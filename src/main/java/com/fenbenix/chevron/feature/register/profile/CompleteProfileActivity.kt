/*
 * Hosts the Compose profile-completion form, passing each view model flow into the screen and
 * sending user actions through a remembered interaction handler. When the view model emits a
 * completion event, the activity opens either home or the all-done screen. A back press asks for
 * confirmation before finishing.
 */
package com.fenbenix.chevron.feature.register.profile

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialog
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.feature.register.alldone.AllDoneActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class CompleteProfileActivity : Hilt_CompleteProfileActivity<CompleteProfileViewModel>() {

    public override val viewModel: CompleteProfileViewModel by viewModels()

    /**
     * Replaces the default back behaviour with a confirmation dialog. The positive button has no
     * listener, so it only dismisses the dialog and the user stays on the form; the negative
     * button finishes the activity.
     */
    override fun handleBackPress() {
        val dialog = CustomStyledDialog()
        dialog.builder(this, viewModel.getScreenName()).apply {
            setTitle(R.string.complete_profile_cancel_title)
            setMessage(R.string.complete_profile_cancel_msg)
            setPositiveButton(R.string.no_continue, null)
            setNegativeButton(R.string.yes_cancel) { finish() }
        }
        dialog.showReplacing(supportFragmentManager, CustomStyledDialog::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns to that state. getContentIfNotHandled keeps a re-delivered event from
            // navigating a second time.
            viewModel.completionEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                // The route depends on skipAddPayment: true opens HomeActivity, while false opens
                // AllDoneActivity.
                it?.getContentIfNotHandled()?.let { result ->
                    if (result.skipAddPayment) {
                        navigateToActivity(HomeActivity::class)
                    } else {
                        navigateToActivity(AllDoneActivity::class)
                    }
                }
            }
        }
        
        // Edge-to-edge is enabled before setContent, so the Compose content draws behind the
        // system bars from the first frame.
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // The interaction handler is remembered until the activity instance changes.
                val interact = remember(this) { CompleteProfileInteractionHandler(this, 8) }
                // The screen collects each of these view model flows itself. The interact lambda
                // forwards every UI action to the remembered handler.
                CompleteProfileScreen(
                    inProgressFlow = viewModel.isLoading,
                    enrollmentTextFlow = viewModel.offerText,
                    firstNameFlow = viewModel.firstName,
                    lastNameFlow = viewModel.lastName,
                    emailFlow = viewModel.email,
                    dobFlow = viewModel.birthDate,
                    referralCodeFlow = viewModel.referralCode,
                    agreementCheckboxFlow = viewModel.optIn,
                    canProceedFlow = viewModel.canSubmit,
                    interact = { interact(it) },
                )
            }
        }

    }

}
