package com.fenbenix.chevron.feature.home.account.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import com.fenbenix.core.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class MenuFragment : Hilt_MenuFragment<MenuViewModel>() {
    override val viewModel: MenuViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Keeps the composition until the fragment's view is destroyed, not merely detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MenuScreen(
                viewState = viewModel.menuState,
                navToHome = viewModel::navToHome,
                navToTutorial = viewModel::navToTutorial,
                navToSupport = viewModel::navToSupport,
                navToAbout = viewModel::navToAbout,
                navToFirstCardOnboarding = viewModel::navToFirstCardOnboarding,
                navToAmexCardOnboarding = viewModel::navToAmexCardOnboarding,
                navToExxonBenefits = viewModel::navToExxonBenefits,
                navToMessageCenter = viewModel::navToMessageCenter,
                navToAppSettings = viewModel::navToAppSettings,
                navToDebugMenu = viewModel::navToDebugMenu,
                setColorScheme = {
                    activity?.apply {
                        // requireView() throws if this runs while the fragment has no view.
                        getActivity()?.run {
                            WindowInsetsControllerCompat(window, requireView()).apply {
                                isAppearanceLightStatusBars = true
                            }
                        }
                    }
                },
                performLogout = {
                    viewModel.performLogout {
                    }
                },
                toggleCommuteBenefitsAvailability = viewModel::toggleCommuteBenefitsAvailability
            )
        }
        // Sets dark status-bar icons as soon as the view is built, before any composable requests
        // it. Skipped when the fragment has no activity or window yet.
        activity?.window?.let { window ->
            WindowInsetsControllerCompat(window, this).apply {
                isAppearanceLightStatusBars = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from another screen refreshes the user data.
        viewModel.updateUserInfo()

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Undoes the light status-bar setting so later screens get the default icons. The reset is
        // skipped when there is no activity, window or view.
        getActivity()?.run {
            val window = window

            window?.let {
                view?.let {
                    WindowInsetsControllerCompat(window, it).apply {
                        isAppearanceLightStatusBars = false
                    }
                }
            }
        }
    }
}
