package com.fenbenix.chevron.feature.common.error

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows a FenbenixError with one button. On dismissal the error and whether the button closed the
 * dialog go back to the host, which runs its error navigation.
 */
@AndroidEntryPoint(BaseChevronDialogFragment::class)
class ErrorDialog : Hilt_ErrorDialog<ErrorDialogViewModel>() {
    override val viewModel: ErrorDialogViewModel by viewModels()

    private var buttonClicked = false

    private val dialogData: ErrorDialogData
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable(DATA_KEY, ErrorDialogData::class.java)!!
        else @Suppress("DEPRECATION") requireArguments().getParcelable(DATA_KEY)!!

    override fun onDismissResult(result: Bundle) {
        result.putParcelable("DISMISSED_ERROR_KEY", dialogData.error)
        result.putBoolean("BUTTON_CLICKED_KEY", buttonClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.fenbenixError = dialogData.error
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    ErrorScreen(error = dialogData.error, buttonText = getString(dialogData.buttonText)) {
                        buttonClicked = true
                        dismiss()
                    }
                }
            }
        }
    }

    companion object {
        private const val DATA_KEY = "ERROR_DIALOG_DATA_KEY"

        fun show(errorData: ErrorDialogData, fragmentManager: FragmentManager) {
            ErrorDialog().apply {
                arguments = bundleOf(DATA_KEY to errorData)
                showReplacing(fragmentManager, ErrorDialog::class.java.name)
            }
        }
    }
}
