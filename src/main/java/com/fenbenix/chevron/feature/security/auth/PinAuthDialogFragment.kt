/*
 * Shows a full-screen PIN entry dialog whose UI is a Compose screen fed by flows from
 * PinAuthViewModel, with user input handled by PinAuthActionHandler. The fragment watches three
 * one-shot event flows. Two of them show alerts that cannot be cancelled, and one of those alerts
 * opens EditPinActivity in reset and lock mode. The third passes a validated PIN to the host
 * activity's view model, which must implement PinAuthHostViewModel. The subtitle is pushed into
 * the view model once, on first creation, and the entered PIN is cleared on every resume.
 */
package com.fenbenix.chevron.feature.security.auth

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.security.pin.edit.EditPinActivity
import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment
import com.fenbenix.core.utils.Alert
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(BaseChevronDialogFragment::class)
class PinAuthDialogFragment : Hilt_PinAuthDialogFragment<PinAuthViewModel>() {

    /**
     * Scoped to this fragment, so the subtitle and PIN state survive configuration changes along
     * with it.
     */
    override val viewModel: PinAuthViewModel by viewModels()

    var subtitleResId: Int = R.string.enter_your_pin_subtitle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The subtitle is copied into the view model only in onCreate, so subtitleResId must be set
        // before the fragment is attached. Later changes are not shown.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the view model already holds the subtitle, and
        // the default field value would otherwise overwrite it.
        if (savedInstanceState == null) {
            viewModel.subtitle.value = subtitleResId
        }
        setStyle(STYLE_NO_FRAME, R.style.DialogThemeFullscreen_SlideLeft)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            // Lets the Compose content draw behind the system bars; if the dialog has no window,
            // the call is skipped.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, matching
            // the lifetime of the view returned here.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PinAuthScreen(
                    inProgressFlow = viewModel.isLoading,
                    subtitleResIdFlow = viewModel.subtitleFlow,
                    checkPinFlow = viewModel.pinCodeFlow,
                    errorFlow = viewModel.errorMessageFlow,
                    interact = PinAuthActionHandler(this@PinAuthDialogFragment),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Makes the dialog window fill the screen each time the fragment resumes.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Clears any partly typed PIN whenever the dialog comes back to the foreground, including
        // after EditPinActivity closes.
        viewModel.pinCode.value = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Failure alert that leads to resetting the PIN
        viewModel.failureEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach { event ->
            event?.getContentIfNotHandled()?.let {
                // getContentIfNotHandled has already consumed the event, so if the fragment is
                // detached the alert is dropped, not shown later.
                val activity = activity ?: return@onEach
                Alert.createWithTag(requireActivity(), lifecycle, analyticsHelper, "pinCodeEnter", null).apply {
                    // Falls back to the UNKNOWN error title, then to an empty string, when the
                    // event carries no title.
                    setTitle(it.title?.toString(activity) ?: FenbenixError.UNKNOWN.title?.toString(activity) ?: "")
                    setMessage(it.msg?.toString(activity) ?: FenbenixError.UNKNOWN.msg?.toString(activity) ?: "")
                    addPositiveButton(R.string.ok, {
                        val extras = Bundle().also { args ->
                            args.putBoolean("RESET_EXTRA", true)
                            args.putBoolean("LOCK_EXTRA", true)
                        }

                        // Opens the PIN edit screen with the reset and lock flags set, then
                        // dismisses this dialog.
                        startActivityFromDialog(this@PinAuthDialogFragment, EditPinActivity::class, bundle = extras)
                        dismiss()
                    })
                    // The alert cannot be cancelled, so the OK button is the only way out, and it
                    // always leads to the reset flow.
                    setCancelable(false)
                    show()
                }
            }
        }.launchIn(lifecycleScope)

        // Failure alert without buttons
        viewModel.resetEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach { event ->
            event?.getContentIfNotHandled()?.let {
                val activity = activity ?: return@onEach
                Alert.createWithTag(requireActivity(), lifecycle, analyticsHelper, "pinCodeEnter", null).apply {
                    setTitle(it.title?.toString(activity) ?: FenbenixError.UNKNOWN.title?.toString(activity) ?: "")
                    setMessage(it.msg?.toString(activity) ?: FenbenixError.UNKNOWN.msg?.toString(activity) ?: "")
                    // This alert has no buttons and cannot be cancelled, so it stays on screen
                    // until something else dismisses it.
                    setCancelable(false)
                    show()
                }
            }
        }.launchIn(lifecycleScope)

        // pin submits
        viewModel.pinValidatedFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
            // Unlike the alert collectors, which use the fragment lifecycle, this one is tied to
            // the view lifecycle, so PIN submissions stop when the view is destroyed.
            it?.getContentIfNotHandled()?.let { pin ->
                fenbenixActivity?.let {
                    // If the host's view model does not implement PinAuthHostViewModel, the PIN is
                    // dropped and the mismatch is logged as a non-fatal error.
                    val pinAuthVM = (it.viewModel as? PinAuthHostViewModel) ?: run {
                        val illegalState = IllegalStateException("ERROR: ${it.viewModel::class.java.name} should implement ${PinAuthHostViewModel::class.java.name}!")
                        NonFatalLogger.record(illegalState)
                        return@onEach
                    }
                    pinAuthVM.submitPin(pin)
                } ?: run {
                    // Reached when fenbenixActivity is null; the validated PIN is lost and only
                    // logged.
                    val illegalState = IllegalStateException("ERROR: Host activity is not initialized or is not derived from BaseFenbenixActivity.")
                    NonFatalLogger.record(illegalState)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
