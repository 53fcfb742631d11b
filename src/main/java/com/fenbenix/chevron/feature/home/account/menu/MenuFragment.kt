/*
 * Hosts the account menu as a Compose screen, passing the view model's menu and referral flows
 * plus two handlers built around this fragment with selectors 0 and 1. While its view exists the
 * status bar shows dark icons; they are reset when the view is destroyed, and user info is
 * refreshed on every start.
 */
package com.fenbenix.chevron.feature.home.account.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.base.BaseChevronFragment
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronFragment::class)
class MenuFragment : Hilt_MenuFragment<MenuViewModel>() {
    override val viewModel: MenuViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // Both handlers are remembered per fragment, so recomposition does not build new
                // ones.
                MenuScreen(
                    stateFlow = viewModel.menuStateFlow,
                    referralCodeStateFlow = viewModel.referralCodeState,
                    referralCodeBottomSheetStateFlow = viewModel.referralSheetState,
                    interact = remember(this@MenuFragment) { MenuInteractionHandler(this@MenuFragment, 0) },
                    referralCodeBottomSheetInteract = remember(this@MenuFragment) { MenuInteractionHandler(this@MenuFragment, 1) },
                )
            }
        }
        // Runs while creating the view, against the new ComposeView; skipped if no activity or
        // window is present.
        activity?.window?.let { window ->
            WindowInsetsControllerCompat(window, this).apply {
                isAppearanceLightStatusBars = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, including returns to this screen.
        viewModel.updateUserInfo()

    }

    override fun onDestroyView() {
        super.onDestroyView()

        getActivity()?.run {
            val window = window

            window?.let {
                // Skips the reset when the fragment has no view.
                view?.let {
                    WindowInsetsControllerCompat(window, it).apply {
                        isAppearanceLightStatusBars = false
                    }
                }
            }
        }
    }
}
