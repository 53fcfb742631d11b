/*
 * Shows the tutorial by hosting the enrollment onboarding sheet in a Compose view, fed with the
 * view model's tutorial-mode state and a dispatcher built around this fragment with selector 0.
 */
package com.fenbenix.chevron.feature.home.account.help.tutorial

import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingSheetView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.fenbenix.core.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class TutorialFragment : Hilt_TutorialFragment<TutorialViewModel>() {
    override val viewModel: TutorialViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view lifecycle, not at window detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The dispatcher is remembered per fragment, so recompositions reuse one instance.
            EnrollmentOnboardingSheetView(
                viewModel.onboardingState,
                remember(this@TutorialFragment) { InteractionDispatcher(this@TutorialFragment, 0) },
            )
        }
    }
}
