package com.fenbenix.chevron.feature.common.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(FenbenixDialogFragment::class)
class LocationDialogFragment :
    Hilt_LocationDialogFragment<LocationAlertViewModel>() {

    companion object {

    }

    /**
     * Backed by the arguments bundle, so the value survives fragment recreation. Reading it throws
     * IllegalStateException when it was never set.
     */
    private var alertType by LocationAlertTypeArgument()

    override val viewModel by viewModels<LocationAlertViewModel>()

    override fun observeViewModel() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than when the
            // ComposeView detaches.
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
