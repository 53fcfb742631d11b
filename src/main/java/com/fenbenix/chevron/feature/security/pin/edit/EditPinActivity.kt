/*
 * Hosts the PIN edit screen: it collects three one-shot event flows from EditPinViewModel and
 * draws EditPinScreen in Compose from the view model's state flows. Each collector runs in
 * lifecycleScope only while the activity is at least STARTED. A PIN update either closes the
 * screen or shows a success mark, depending on pinCreateEnabledFlow. An incorrect PIN raises a
 * blocking alert whose OK button restarts PIN creation. When the activity is launched with
 * RESET_EXTRA set, PIN creation starts before the content is set.
 */
package com.fenbenix.chevron.feature.security.pin.edit

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class EditPinActivity : Hilt_EditPinActivity<EditPinViewModel>() {

    companion object {}

    override fun shouldRefreshOnResume(): Boolean = false

    override val viewModel: EditPinViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The same pinCreateEnabledFlow that the screen receives as isResetInProgressFlow
            // decides the outcome: true closes the activity, and false keeps it open with a
            // confirmation mark.
            viewModel.pinUpdatedEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                event?.getContentIfNotHandled()?.let {
                    if (viewModel.pinCreateEnabledFlow.value) {
                        // Hide the keyboard and close the screen instead of confirming the change
                        val decorView = window?.decorView
                        // The decor view supplies the window token that the input method needs;
                        // without one, the keyboard step is skipped and the activity still
                        // finishes.
                        if (decorView != null) {
                            decorView.context?.getSystemService(InputMethodManager::class.java)
                                ?.hideSoftInputFromWindow(decorView.windowToken, 0)
                        }
                        finish()
                    } else {
                        showSuccessCheckMark(StringFormatter(R.string.pin_changed))
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.resetPinEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                event?.getContentIfNotHandled()?.let { viewModel.emitError(it, R.string.ok) }
            }
        }

        lifecycleScope.launch {
            viewModel.incorrectPinEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                event?.getContentIfNotHandled()?.let { error ->
                    buildAlert().apply {
                        // The title and message fall back to the values in FenbenixError.UNKNOWN,
                        // then to an empty string if those are null too.
                        setTitle((error.title ?: FenbenixError.UNKNOWN.title)?.toString(this@EditPinActivity) ?: "")
                        setMessage((error.msg ?: FenbenixError.UNKNOWN.msg)?.toString(this@EditPinActivity) ?: "")
                        // Back presses and outside taps cannot dismiss the alert, so OK is the
                        // only exit, and it always restarts creation with isPinChanging true.
                        addPositiveButton(R.string.ok, { viewModel.startPinCreation(isPinChanging = true) })
                        setCancelable(false)
                        show()
                    }
                }
            }
        }

        if (intent.getBooleanExtra("RESET_EXTRA", false)) {
            // LOCK_EXTRA defaults to false, so a reset launch without it starts creation with
            // isPinChanging false.
            viewModel.startPinCreation(isPinChanging = intent.getBooleanExtra("LOCK_EXTRA", false))
        }

        enableEdgeToEdge()

        setContent {
            AppTheme {
                EditPinScreen(
                    inProgressFlow = viewModel.isLoading,
                    isResetInProgressFlow = viewModel.pinCreateEnabledFlow,
                    isExitLockedFlow = viewModel.pinChangingStateFlow,
                    checkPinFlow = viewModel.existingPinInputFlow,
                    createPinFlow = viewModel.confirmPinInputFlow,
                    verifyPinFlow = viewModel.newPinInputFlow,
                    errorFlow = viewModel.errorMessageFlow,
                    switcherController = viewModel.switcher,
                    interact = remember(this) { { interaction: EditPinInteraction -> EditPinHandler(this, 3)(interaction) } },
                )
            }
        }
    }

}
