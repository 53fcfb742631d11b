/*
 * Draws the account menu as a Compose view fed by MenuViewModel and turns on light status-bar
 * appearance while the view exists. Each onStart refreshes user info at once if the SDK reports
 * ready, or else blanks the name and phone. It then hands requestSdk a callback that refreshes the
 * info again, so the screen fills in whenever that callback runs.
 */
package com.fenbenix.chevron.feature.home.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider

import com.fenbenix.chevron.feature.base.BaseChevronFragment
import com.fenbenix.chevron.utils.compose.AppTheme

class MenuFragment : BaseChevronFragment<MenuViewModel>() {

    override fun createViewModel(): MenuViewModel {
        return ViewModelProvider(this, createViewModelFactory()).get(MenuViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view leaves its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(null) {
                    // sdkReady and sdkState are passed as holders rather than unwrapped values.
                    val sdkReady = viewModel.sdkListener.sdkReady
                    val sdkState = viewModel.sdkListener.sdkState
                    val username = viewModel.fullName.value
                    val userPhone = viewModel.phone.value
                    // Delegation reads these Compose states, so a change to either count
                    // recomposes this content.
                    val profileCount by viewModel.pendingCount
                    val reviewCount by viewModel.surveyCount

                    MenuScreen(
                        sdkReady = sdkReady,
                        sdkState = sdkState,
                        username = username,
                        userPhone = userPhone,
                        profileCount = profileCount,
                        reviewCount = reviewCount,
                        onAction = remember(this@MenuFragment) { MenuFragmentAction(this@MenuFragment) },
                    )
                }
            }
        }
        activity?.window?.let { window ->
            WindowInsetsControllerCompat(window, composeView).isAppearanceLightStatusBars = true
        }
        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val window = activity?.window
        val rootView = view
        if (window != null && rootView != null) {
            // Clears the flag set in onCreateView so it does not outlast this view; skipped when
            // there is no activity window or view.
            WindowInsetsControllerCompat(window, rootView).isAppearanceLightStatusBars = false
        }
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // Comparing with true treats a null value as not ready.
            if (sdkListener.sdkReady.value == true) {
                updateUserInfo()
            } else {
                // SDK not ready yet: clear the displayed name and phone
                fullName.value = ""
                phone.value = ""
            }
            sdkListener.salesforce.requestSdk {
                updateUserInfo()
            }
        }
    }
}
