/*
 * Shows a Hilt-injected Compose dialog for one LocationAlertType, read from fragment arguments
 * through LocationAlertTypeArgument. On dismiss it posts the result bundle as a fragment result
 * keyed by that type's name. alertType must be assigned before the dialog is shown, since
 * onCreateView and onDismissResult read it and the delegate throws when unset.
 */
package com.fenbenix.chevron.feature.common.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.fragment.app.setFragmentResult
import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronDialogFragment::class)
class LocationDialogFragment :
    Hilt_LocationDialogFragment<LocationAlertViewModel>() {

    companion object {

    }

    /**
     * Stored in arguments, so the value is restored when Android recreates the fragment.
     */
    internal var alertType by LocationAlertTypeArgument()

    override val viewModel by viewModels<LocationAlertViewModel>()

    fun observeViewModel() {
    }

    /** The host listens under the alert type's name. */
    override fun onDismissResult(result: Bundle) {
        // The host must register its result listener under this same key.
        setFragmentResult(alertType.name, result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LocationDialogContent(
                    alertType = alertType,
                    viewModel = viewModel
                )
            }
        }
    }

}
