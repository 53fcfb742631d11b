/*
 * Shows a non-cancelable privacy-and-terms dialog whose content is a Compose screen driven by a
 * view model. newInstance writes the chosen Mode into the fragment arguments through a delegate
 * property. onAttach reads the mode back, hands it to the view model, and waits on the accepted
 * flow to dismiss. The screen gets the loading and screen-state flows plus an interaction handler
 * holding this dialog.
 */
package com.fenbenix.chevron.feature.home.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.fenbenix.chevron.feature.home.info.PrivacyAndTermsDialogViewModel.Mode
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronDialogFragment::class)
class PrivacyAndTermsDialog : Hilt_PrivacyAndTermsDialog<PrivacyAndTermsDialogViewModel>() {

    companion object {

        /**
         * Setting mode here stores it in the arguments bundle before attachment, so onAttach can
         * read it and it survives fragment recreation.
         */
        fun newInstance(mode: Mode) = PrivacyAndTermsDialog().apply {
            this.mode = mode
        }
    }

    private var mode by PrivacyAndTermsDialogArgument()

    public override val viewModel: PrivacyAndTermsDialogViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.setInitialMode(mode)
        // The dialog closes once the backend stored the acceptance.
        lifecycleScope.launch {
            // first suspends until the flow emits true, skipping false values; lifecycleScope
            // cancels the wait if the fragment is destroyed first.
            viewModel.accepted.first { it }
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps cannot close the dialog.
        isCancelable = false
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    PrivacyAndTermsScreen(
                        inProgressFlow = viewModel.isLoading,
                        screenStateFlow = viewModel.screenState,
                        interact = PrivacyAndTermsInteractionHandler(this@PrivacyAndTermsDialog),
                    )
                }
            }
        }
    }
}
