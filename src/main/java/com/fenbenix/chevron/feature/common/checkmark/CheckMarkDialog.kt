/*
 * Shows a full-screen, transparent dialog whose Compose content draws a check mark with a
 * formatted message and optional confetti, and dismisses itself when that content reports it has
 * finished. Its options live in the fragment arguments through property delegates, so they must be
 * set before the dialog is shown and survive recreation. On dismissal it adds any action id to the
 * result bundle and can close the hosting activity or its whole task.
 */
package com.fenbenix.chevron.feature.common.checkmark

import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import android.content.DialogInterface

@AndroidEntryPoint(BaseChevronDialogFragment::class)
internal class CheckMarkDialog : Hilt_CheckMarkDialog<CheckMarkViewModel>() {
    override val viewModel: CheckMarkViewModel by viewModels()

    var message by StringFormatterArgument()
    var confetti by FragmentArgumentProperty()
    var finishOnDismiss by FragmentArgumentProperty()
    var clearStackOnDismiss by FragmentArgumentProperty()
    var actionId by NullableStringArgument()

    /**
     * The id is stored under ACTION_ID_KEY only when one was set; otherwise the result bundle gets
     * no such key.
     */
    override fun onDismissResult(result: Bundle) {
        actionId?.let { result.putString("ACTION_ID_KEY", it) }
    }

    fun onViewModelReady() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window background is cleared, and onStart stretches the window to full size, so the
        // Compose content controls the whole screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CheckableMarkComposable(
                    messageFormatter = message,
                    showConfetti = confetti,
                    onDialogFinished = { dismiss() },
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // finishOnDismiss wins: when both flags are true, only the activity is finished and the
        // task is left alone.
        if (finishOnDismiss) {
            activity?.finish()
        } else if (clearStackOnDismiss) {
            activity?.finishAffinity()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object
}
