package com.fenbenix.chevron.feature.home.account.help.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks the user to agree and type the confirmation word before the privacy deletion request is
 * sent.
 */
@AndroidEntryPoint(BaseChevronDialogFragment::class)
internal class CaDeleteAccountConfirmDialog : Hilt_CaDeleteAccountConfirmDialog<CaDeleteAccountConfirmDialogViewModel>() {

    override val viewModel: CaDeleteAccountConfirmDialogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        viewModel.userInput = getString(R.string.ca_delete_confirmation_word)
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                CaDeleteAccountConfirmScreen(
                    inProgressFlow = viewModel.isLoading,
                    checkboxFlow = viewModel.checkboxSelected,
                    confirmationWordFlow = viewModel.confirmationTextFlow,
                    confirmationWordErrorFlow = viewModel.errorTextResFlow,
                    confirmationDoneFlow = viewModel.checkboxCheckedFlow,
                    interact = CaDeleteAccountConfirmInteractionHandler(this@CaDeleteAccountConfirmDialog),
                )
            }
        }
    }

    companion object {
        const val TAG = "CaDeleteAccountConfirmDialog"
    }
}
